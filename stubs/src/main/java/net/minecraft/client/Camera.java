// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client;

public class Camera {
    public float yRot;

    public float m_90590_() { return yRot; }
}
