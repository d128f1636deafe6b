// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package com.mojang.blaze3d.systems;

/** The render state the GUI draws with: blending and the shader colour. */
public class RenderSystem {
    public static boolean blend;
    public static final float[] shaderColor = {1, 1, 1, 1};

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
}
