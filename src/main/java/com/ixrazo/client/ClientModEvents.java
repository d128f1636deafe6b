/*
 * Hooks the Nout entity's client visuals into Forge's mod-bus registration events. With value =
 * Dist.CLIENT the class is subscribed on a client only. Each handler binds one piece: a renderer
 * factory, a model-layer mesh builder or a named overlay callback.
 */
package com.ixrazo.client;

import com.ixrazo.NoutMod;
import com.ixrazo.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only registrations on the mod bus: the entity renderer, the model layer and the jumpscare
 * overlay.
 */
@Mod.EventBusSubscriber(modid = NoutMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference is handed to the game, which builds the renderer itself for
        // the NOUT type.
        event.registerEntityRenderer(ModEntities.NOUT.get(), NoutRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(NoutModel.LAYER, NoutModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // "jumpscare" is the key that NoutModTest looks up; above-all placement draws it after the
        // other HUD overlays, so it covers them.
        event.registerAboveAll("jumpscare", ClientJumpscare::render);
    }
}
