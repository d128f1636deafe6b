// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
