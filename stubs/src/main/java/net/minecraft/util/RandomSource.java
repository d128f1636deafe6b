// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.util;

/**
 * Extends java.util.Random; Minecraft's RandomSource is an interface.
 */
public class RandomSource extends java.util.Random {
    public RandomSource() {}
    public RandomSource(long seed) { super(seed); }

    public int m_188503_(int bound) { return nextInt(bound); }
    public double m_188500_() { return nextDouble(); }
    public float m_188501_() { return nextFloat(); }
    public boolean m_188499_() { return nextBoolean(); }
}
