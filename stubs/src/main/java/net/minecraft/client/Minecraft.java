// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The integrated client: what the client registration events registered, the level and player it
 * shows, its ticks, and frames that call the entity renderers and the GUI overlays with recording
 * buffers (the last frame's are kept in gui and buffers).
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int WIDTH = 427, HEIGHT = 240;

    public final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> made = new HashMap<>();
    public final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
    public Level level;
    public Player player;
    public GuiGraphics gui = new GuiGraphics();
    public MultiBufferSource buffers = new MultiBufferSource();

    public static Minecraft getInstance() { return INSTANCE; }

    /**
     * Only posts the two tick events; Minecraft's tick also advances the level and player.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings("unchecked")
    public void frame(float partialTick) {
        gui = new GuiGraphics();
        buffers = new MultiBufferSource();
        if (level != null) {
            // Entities are culled only by this box, and each renderer gets a new PoseStack with no
            // camera offset; Minecraft culls by frustum and places entities relative to the
            // camera.
            AABB view = player == null ? null : player.m_20191_().m_82400_(128);
            if (player != null) dispatcher.f_114358_.yRot = player.getYRot();
            for (Entity e : level.entities) {
                EntityRendererProvider<Entity> p = (EntityRendererProvider<Entity>) renderers.get(e.getType());
                if (p == null || view != null && !e.m_6921_().intersects(view)) continue;
                EntityRenderer<Entity> r = (EntityRenderer<Entity>) made.computeIfAbsent(e.getType(), t -> p.create(new EntityRendererProvider.Context(dispatcher)));
                BlockPos at = e.m_20183_();
                int light = LightTexture.m_109885_(level.m_45517_(LightLayer.BLOCK, at), level.m_45517_(LightLayer.SKY, at));
                r.m_7392_(e, e.getYRot(), partialTick, new PoseStack(), buffers, light);
            }
        }
        // Overlays get a fixed 427 by 240 size rather than the window's scaled size.
        for (IGuiOverlay o : overlays.values()) o.render(new ForgeGui(), gui, partialTick, WIDTH, HEIGHT);
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) { return layers.get(layer).get().bakeRoot(); }
}
