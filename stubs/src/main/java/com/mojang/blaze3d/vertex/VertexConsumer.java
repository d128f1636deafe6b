// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Records each finished vertex: its transformed position, uv and packed light. */
public class VertexConsumer {
    public record Vertex(Vector3f pos, float u, float v, int light) {}

    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos;
    private float u, v;
    private int light;

    public VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) { pos = m.transformPosition(new Vector3f(x, y, z)); return this; }
    /**
     * Colour, overlay and normal are dropped here; Minecraft's buffer builder writes them into the
     * vertex.
     */
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
    public VertexConsumer m_86008_(int overlay) { return this; }
    public VertexConsumer m_85969_(int light) { this.light = light; return this; }
    public VertexConsumer m_252939_(Matrix3f n, float x, float y, float z) { return this; }
    public void m_5752_() { vertices.add(new Vertex(pos, u, v, light)); }
}
