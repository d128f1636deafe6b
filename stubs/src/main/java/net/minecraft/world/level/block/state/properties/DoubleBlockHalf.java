// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
