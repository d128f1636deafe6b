// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

/** Records each fill and blit with the pose and shader alpha it was drawn with. */
public class GuiGraphics {
    public record Draw(ResourceLocation texture, int x, int y, int w, int h, int argb, float alpha, Matrix4f pose) {
        @Override public String toString() {
            return (texture == null ? String.format("fill #%08X", argb) : "blit " + texture) + String.format(" alpha %.2f", alpha);
        }
    }

    public final List<Draw> draws = new ArrayList<>();
    public int flushes;
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }
    public void m_280262_() { flushes++; }

    /**
     * Corners are not sorted, so x2 below x1 records a negative width; Minecraft's fill swaps
     * them.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        draws.add(new Draw(null, x1, y1, x2 - x1, y2 - y1, argb, RenderSystem.shaderColor[3], new Matrix4f(pose.m_85850_().m_252922_())));
    }

    /**
     * The uv and texture size arguments are ignored.
     */
    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uw, int vh, int texW, int texH) {
        draws.add(new Draw(tex, x, y, w, h, 0, RenderSystem.shaderColor[3], new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
