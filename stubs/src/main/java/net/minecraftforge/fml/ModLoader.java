// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraftforge.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's part: finds the mods (the class folders holding META-INF/mods.toml), constructs each @Mod
 * class on a mod bus, registers every @Mod.EventBusSubscriber class on its bus (client-only ones only
 * on a client), then fires registration, common setup, attributes, creative tabs and, on a client,
 * the renderer, layer and overlay registration. Mods load once per process. RegisterCommandsEvent
 * fires on the FORGE bus when a server starts (MinecraftServer), as in the game.
 */
public class ModLoader {
    public static final List<Path> roots = new ArrayList<>();
    public static IEventBus modBus;
    /** What each creative tab was given. */
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
    private static boolean loaded;

    public static synchronized void load(Dist dist) throws Exception {
        if (loaded) return;
        loaded = true;
        FMLEnvironment.dist = dist;
        ClassLoader cl = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (var url : Collections.list(cl.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            roots.add(root);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, cl));
                }
            }
        }
        modBus = new EventBus();
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && List.of(s.value()).contains(dist)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS)) {
            modBus.post(new RegisterEvent(registry));
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
        modBus.post(new EntityAttributeCreationEvent());
        for (var key : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(e);
            tabs.put(key, e.items);
        }
        if (dist == Dist.CLIENT) {
            Minecraft mc = Minecraft.getInstance();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.layers));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.renderers));
            modBus.post(new RegisterGuiOverlaysEvent(mc.overlays));
        }
    }
}
