// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.nbt;

public interface Tag {}
