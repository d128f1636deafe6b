// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.sounds;

public enum SoundSource { HOSTILE, AMBIENT, BLOCKS }
