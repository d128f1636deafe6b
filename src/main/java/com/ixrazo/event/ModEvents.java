/*
 * Registers Nout's attribute set and puts its spawn egg in a creative tab, both as handlers on the
 * mod event bus.
 */
package com.ixrazo.event;

import com.ixrazo.entity.NoutEntity;
import com.ixrazo.registry.ModEntities;
import com.ixrazo.registry.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nout", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEvents {

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // The builder returned by createAttributes is finished here and stored for the NOUT entity
        // type.
        event.put(ModEntities.NOUT.get(), NoutEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public static void onCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Only one tab gets the egg; events for every other tab pass through untouched.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.NOUT_SPAWN_EGG.get());
        }
    }
}
