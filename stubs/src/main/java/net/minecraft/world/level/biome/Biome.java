// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.biome;

public class Biome {}
