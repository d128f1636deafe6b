// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    public final int texWidth, texHeight;

    private LayerDefinition(MeshDefinition mesh, int w, int h) { this.mesh = mesh; texWidth = w; texHeight = h; }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int w, int h) { return new LayerDefinition(mesh, w, h); }

    /**
     * Bakes without the texture size, which the game passes to every part.
     */
    public ModelPart bakeRoot() { return mesh.m_171576_().bake(); }
}
