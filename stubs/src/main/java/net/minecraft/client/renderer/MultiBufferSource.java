// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** One recording buffer per render type, in the order first asked for. */
public class MultiBufferSource {
    public final Map<RenderType, VertexConsumer> buffers = new LinkedHashMap<>();

    public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer()); }
}
