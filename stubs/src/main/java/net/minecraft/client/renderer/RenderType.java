// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Carries only a name and a texture and no render state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    public static RenderType m_110488_(ResourceLocation t) { return new RenderType("eyes", t); }

    @Override public String toString() { return name + " " + texture; }
}
