// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
