/*
 * Checks what mod loading leaves behind: registry entries for the entity, egg and sounds, the
 * config spec and network channel, creative-tab contents, the client render registrations, and the
 * config's sections and range checks. Every test runs on the fresh world and default config that
 * HostTest sets up, so a config change in one test never reaches another.
 */
package com.ixrazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.client.NoutModel;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.network.JumpscarePacket;
import com.ixrazo.network.NoutNetwork;
import com.ixrazo.registry.ModEntities;
import com.ixrazo.registry.ModItems;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 17, and the client registrations, as the loader leaves them. */
class NoutModTest extends HostTest {

    @Test
    void loadingRegistersTheEntityEggSoundsConfigAndChannel() throws Exception {
        // Looks the type up by its registry key rather than trusting ModEntities, so a wrong
        // namespace or path fails here.
        assertSame(ModEntities.NOUT.get(), ForgeRegistries.ENTITY_TYPES.entries().get(new ResourceLocation("nout", "nout")));
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.entries().get(new ResourceLocation("nout", "nout_spawn_egg"));
        assertSame(ModEntities.NOUT.get(), egg.getType());
        // Counts every sound key in the nout namespace; adding or removing a sound event means
        // changing the 13.
        assertEquals(13, ForgeRegistries.SOUND_EVENTS.entries().keySet().stream().filter(k -> k.namespace().equals("nout")).count());
        // The spec must be the very instance registered as COMMON, not an equal copy.
        assertSame(NoutConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        assertEquals(new ResourceLocation("nout", "main"), NoutNetwork.CHANNEL.name);
        // JumpscarePacket must be the first message registered on the channel, so it takes id 0.
        assertEquals(0, NoutNetwork.CHANNEL.idOf(JumpscarePacket.class));
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            // Reads the packaged mods.toml to check that its modId matches the namespace used in
            // the keys above.
            assertTrue(new String(toml.readAllBytes()).contains("modId = \"nout\""));
        }
    }

    @Test
    void aNoutHasItsAttributesAndTheEggGoesInTheSpawnEggTabOnly() {
        NoutEntity nout = ModEntities.NOUT.get().m_20615_(level);
        // A fresh entity starts at 80 health, the same value the first attribute in the map below
        // must hold.
        assertEquals(80.0F, nout.getHealth());
        // Compares each listed attribute's current value with its expected number, using the
        // attribute's name to label any failure.
        Map.of(Attributes.f_22276_, 80.0, Attributes.f_22279_, 0.30, Attributes.f_22281_, 9.0, Attributes.f_22277_, 48.0,
                Attributes.f_22278_, 0.7, Attributes.f_22284_, 4.0).forEach((a, v) -> assertEquals(v, nout.m_21051_(a).getValue(), a.name()));
        // Every creative tab the loader collected must be empty, except f_256731_, which holds
        // just the spawn egg.
        ModLoader.tabs.forEach((tab, items) ->
                assertEquals(tab == CreativeModeTabs.f_256731_ ? List.of(ModItems.NOUT_SPAWN_EGG.get()) : List.of(), items, tab.toString()));
    }

    @Test
    void theClientHasTheRendererTheModelLayerAndTheOverlay() {
        // All three maps are filled by the ClientModEvents handlers during loading.
        assertTrue(mc.renderers.containsKey(ModEntities.NOUT.get()));
        assertTrue(mc.layers.containsKey(NoutModel.LAYER));
        assertTrue(mc.overlays.containsKey("jumpscare"));
    }

    @Test
    void theCommonConfigHasItsSectionsKeysDefaultsAndRanges() {
        // Takes the text before each key's first dot as its section; distinct keeps first
        // appearances, so the list also fixes the order of the sections.
        assertEquals(List.of("aparicion", "comportamiento", "mensajes", "sustos", "venganza", "asedio"),
                NoutConfig.SPEC.values.keySet().stream().map(k -> k.substring(0, k.indexOf('.'))).distinct().collect(Collectors.toList()));
        // The GRIEFING value must be the one stored under comportamiento.blockDestruction.
        assertSame(NoutConfig.GRIEFING, NoutConfig.SPEC.values.get("comportamiento.blockDestruction"));
        assertEquals(0.002, NoutConfig.SPAWN_CHANCE.get());
        // Loads two out-of-range values and two valid ones in one call.
        NoutConfig.SPEC.load(Map.of("aparicion.spawnChancePerSecond", 2.0, "comportamiento.watchTicks", 1200,
                "aparicion.lifetimeTicks", 599, "mensajes.messages", List.of("hola")));
        // The value 2.0 is rejected, so the default of 0.002 stays.
        assertEquals(0.002, NoutConfig.SPAWN_CHANCE.get());
        assertEquals(1200, NoutConfig.WATCH_TICKS.get());
        // 599 falls below the allowed range, so the lifetime reads 7200.
        assertEquals(7200, NoutConfig.LIFETIME_TICKS.get());
        assertEquals(List.of("hola"), NoutConfig.MESSAGES.get());
    }
}
