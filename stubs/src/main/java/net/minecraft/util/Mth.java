// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.util;

public class Mth {
    /**
     * Exact sine here; Minecraft's reads a lookup table.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
}
