/*
 * Mod entry point: the constructor attaches the entity, item and sound registers to the mod event
 * bus, adds the common-setup listener and registers NoutConfig.SPEC as a COMMON config.
 */
package com.ixrazo;

import com.ixrazo.network.NoutNetwork;
import com.ixrazo.registry.ModEntities;
import com.ixrazo.registry.ModItems;
import com.ixrazo.registry.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(NoutMod.MODID)
public class NoutMod {

    public static final String MODID = "nout";

    public NoutMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        modBus.addListener(this::commonSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NoutConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers network registration to the main thread after the parallel setup
        // phase, so it does not run concurrently with other mods' setup.
        event.enqueueWork(NoutNetwork::register);
    }
}
