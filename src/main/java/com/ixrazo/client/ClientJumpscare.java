/*
 * Draws a full-screen jumpscare overlay on the client for a set number of ticks, in one of three
 * styles. trigger stores the style and duration in static fields, and onClientTick counts the
 * remaining ticks down. render reads that shared state on every call and does nothing once the
 * count reaches zero; subtracting the partial tick lets t fall smoothly between ticks.
 */
package com.ixrazo.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.ixrazo.NoutMod;

import java.util.Random;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NoutMod.MODID, value = Dist.CLIENT)
public class ClientJumpscare {

    private static final ResourceLocation FACE = new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare.png");
    private static final ResourceLocation[] QUICK_FRAMES = {
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_quick_0.png"),
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_quick_1.png"),
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_quick_2.png")
    };
    private static final ResourceLocation[] REVENGE_BG = {
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_revenge_bg_0.png"),
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_revenge_bg_1.png"),
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_revenge_bg_2.png")
    };
    private static final ResourceLocation REVENGE_FACE =
            new ResourceLocation(NoutMod.MODID, "textures/gui/jumpscare_revenge_face.png");

    private static boolean revenge = false;
    private static boolean quick = false;
    private static int total = 1;
    private static int ticksLeft = 0;

    /** mode: 1 = susto rapido, 2 = venganza, otro = susto normal. */
    public static void trigger(int ticks, int mode) {
        // Both flags come from one mode value, so at most one is true, and both false selects the
        // normal style.
        quick = mode == 1;
        revenge = mode == 2;
        // total is floored at 1 so the t / total divisions in render can never divide by zero;
        // trigger(0, m) still shows the scare for one tick.
        total = Math.max(1, ticks);
        ticksLeft = total;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && ticksLeft > 0) {
            ticksLeft--;
        }
    }

    public static void render(ForgeGui gui, GuiGraphics g, float partialTick, int w, int h) {
        if (ticksLeft <= 0) {
            return;
        }
        float t = Math.max(0.0F, ticksLeft - partialTick);
        if (quick) {
            renderQuick(g, t, w, h);
            return;
        }
        if (revenge) {
            renderRevenge(g, t, w, h);
            return;
        }
        // progress runs from near 0 at the start to 1 at the end. With total 40 and t 10 it is
        // 0.75, which gives shake 4 + 0.75 * 8 = 10 and zoom 1 + 0.75 * 0.6 = 1.45.
        float progress = 1.0F - t / total;
        // Se desvanece en los ultimos 4 ticks.
        float alpha = Mth.m_14036_(t / 4.0F, 0.0F, 1.0F);
        float shake = 4.0F + progress * 8.0F;
        float dx = (float) ((Math.random() - 0.5) * 2.0 * shake);
        float dy = (float) ((Math.random() - 0.5) * 2.0 * shake);
        float zoom = 1.0F + progress * 0.6F;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        int a = (int) (alpha * 255) << 24;
        g.m_280509_(0, 0, w, h, a);

        g.m_280262_();
        int size = h;
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(w / 2.0F + dx, h / 2.0F + dy, 0.0F);
        pose.m_85841_(zoom, zoom, 1.0F);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        g.m_280411_(FACE, -size / 2, -size / 2, size, size, 0.0F, 0.0F, 512, 512, 512, 512);
        g.m_280262_();
        // Shader colour is global render state, so it is reset to opaque white before other GUI
        // drawing runs.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
        RenderSystem.disableBlend();
    }

    private static void renderQuick(GuiGraphics g, float t, int w, int h) {
        float alpha = Mth.m_14036_(t / 4.0F, 0.0F, 1.0F);
        // The frame advances every 2 ticks and wraps over the three images. With total 30, t 25.5
        // gives 4.5 / 2 truncated to 2, so frame 2, and t 23 gives 3, so frame 0.
        int frame = ((int) ((total - t) / 2.0F)) % QUICK_FRAMES.length;
        float shake = 6.0F;
        float dx = (float) ((Math.random() - 0.5) * 2.0 * shake);
        float dy = (float) ((Math.random() - 0.5) * 2.0 * shake);
        float zoom = 1.06F + (1.0F - t / total) * 0.12F;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        g.m_280509_(0, 0, w, h, 0xFF000000);

        g.m_280262_();
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(w / 2.0F + dx, h / 2.0F + dy, 0.0F);
        pose.m_85841_(zoom, zoom, 1.0F);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        g.m_280411_(QUICK_FRAMES[frame], -w / 2, -h / 2, w, h, 0.0F, 0.0F, 768, 432, 768, 432);
        g.m_280262_();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
        RenderSystem.disableBlend();
    }

    private static void renderRevenge(GuiGraphics g, float t, int w, int h) {
        float alpha = Mth.m_14036_(t / 3.0F, 0.0F, 1.0F);
        // step changes every 1.5 ticks. Seeding Random from it makes every random choice below
        // repeat identically on all frames within one step, so the image jumps in discrete steps
        // instead of jittering on every frame. Reordering the nextFloat or nextInt calls changes
        // every value drawn.
        int step = (int) ((total - t) / 1.5F);
        Random rnd = new Random(step * 7919L + 13L);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Fondo: uno de los 3 frames al azar, desplazado.
        g.m_280509_(0, 0, w, h, 0xFF000000);
        g.m_280262_();
        float bx = (rnd.nextFloat() - 0.5F) * 40.0F;
        float by = (rnd.nextFloat() - 0.5F) * 24.0F;
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        g.m_280411_(REVENGE_BG[rnd.nextInt(REVENGE_BG.length)],
                (int) bx - 30, (int) by - 18, w + 60, h + 36, 0.0F, 0.0F, 768, 432, 768, 432);
        g.m_280262_();

        // Cara desplazada, girada y escalada al azar.
        PoseStack pose = g.m_280168_();
        pose.m_85836_();
        pose.m_252880_(w / 2.0F + (rnd.nextFloat() - 0.5F) * w * 0.22F,
                h / 2.0F + (rnd.nextFloat() - 0.5F) * h * 0.18F, 0.0F);
        pose.m_252781_(Axis.f_252403_.m_252977_((rnd.nextFloat() - 0.5F) * 34.0F));
        float zoom = 0.9F + rnd.nextFloat() * 0.6F;
        pose.m_85841_(zoom, zoom, 1.0F);
        g.m_280411_(REVENGE_FACE, -h / 2, -h / 2, h, h, 0.0F, 0.0F, 512, 512, 512, 512);
        g.m_280262_();
        pose.m_85849_();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Flashes fuertes aleatorios.
        Random flashRnd = new Random(step * 104729L + 7L);
        if (flashRnd.nextFloat() < 0.45F) {
            float a = (0.4F + flashRnd.nextFloat() * 0.6F) * alpha;
            g.m_280509_(0, 0, w, h, ((int) (a * 255) << 24) | 0xFFFFFF);
            g.m_280262_();
        }
        RenderSystem.disableBlend();
    }
}
