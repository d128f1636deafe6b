// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;

public class EntityRenderDispatcher {
    public final Camera f_114358_ = new Camera();
}
