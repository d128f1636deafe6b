/*
 * Runs whole player ticks at night in a biome tagged f_207611_ and checks the encounter sequence
 * through what the level records: the nout_cave_warning sound, then a NoutEntity that targets the
 * player and appears away from where they face, then a next-spawn time in the player's persistent
 * data that holds off further encounters. Before each test, forestAtNight sets day time 18000,
 * which is night in Minecraft's 24000-tick day. It also turns eerie events and quick scares off
 * and sets a 20-tick warning, so each test switches on only the feature it checks.
 */
package com.ixrazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.registry.ModEntities;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 7: encounters from the player ticks. */
class NoutEventsTest extends HostTest {

    @BeforeEach
    void forestAtNight() {
        level.dayTime = 18000;
        level.biome = new Holder.Reference<>(new Biome(), Set.of(BiomeTags.f_207611_));
        NoutConfig.EERIE_EVENTS.set(false);
        NoutConfig.QUICK_ENABLED.set(false);
        NoutConfig.WARNING_TICKS.set(20);
    }

    @Test
    void aForestAtNightWarnsThenSpawnsAnObserverOutOfViewAndStartsTheCooldown() {
        NoutConfig.SPAWN_CHANCE.set(1.0);
        tick(20);
        assertEquals(List.of("nout_cave_warning"), levelSounds());
        double d = level.sounds.get(0).pos().m_82557_(player.m_20182_());
        // The squared distance must lie between 63 and 16.1² = 259.21, so the warning plays about
        // 7.9 to 16.1 blocks from the player.
        assertTrue(d >= 63 && d <= 16.1 * 16.1, "warning at " + Math.sqrt(d));
        tick(40);
        // Index 1, because level.added already holds one entity before any encounter, as the later
        // size checks of 1 show.
        NoutEntity nout = (NoutEntity) level.added.get(1);
        assertSame(player, nout.m_5448_());
        double dx = nout.m_20185_() - 0.5, dz = nout.m_20189_() - 0.5;
        // The Nout's horizontal direction from (0.5, 0.5) must have a z share under 0.2. For
        // example, dx 10, dz 1 gives 0.0995 and passes, while dx 1, dz 10 gives 0.995 and fails.
        assertTrue(dz / Math.sqrt(dx * dx + dz * dz) < 0.2, "out of view");
        // The test reads the stored value as spawn tick plus 12000; the spawn may fall on tick 40
        // or 60.
        long spawnedAt = player.getPersistentData().m_128454_("nout_next_spawn") - 12000;
        assertTrue(spawnedAt == 40 || spawnedAt == 60, "cooldown from the spawn at " + spawnedAt);
        nout.m_146870_();
        tick(200);
        // The Nout was removed above, so a second encounter would show up as a third entry.
        assertEquals(2, level.added.size(), "no new encounter while cooling down");
    }

    @Test
    void aPendingEncounterFizzlesAtDawnAndNothingStartsInPeacefulUnlessAllowed() {
        NoutConfig.SPAWN_CHANCE.set(1.0);
        tick(20);
        level.dayTime = 1000;
        tick(60);
        // Only the starting entity: the warning given at night never became a spawn once day came.
        assertEquals(1, level.added.size());
        level.dayTime = 18000;
        level.difficulty = Difficulty.PEACEFUL;
        NoutConfig.PEACEFUL_ALLOWED.set(false);
        tick(100);
        // Still only the warning from before dawn, so peaceful without PEACEFUL_ALLOWED starts
        // nothing in 100 ticks.
        assertEquals(1, levelSounds().size());
        NoutConfig.PEACEFUL_ALLOWED.set(true);
        tick(80);
        assertTrue(level.added.get(1) instanceof NoutEntity);
    }

    @Test
    void sealedInARoomAtNightForFourHundredTicksBringsASiegeNoutToTheDoor() {
        NoutConfig.SIEGE_CHANCE.set(1.0);
        buildRoom();
        // No warning after 380 sealed ticks; it comes within the next 20.
        tick(380);
        assertEquals(List.of(), levelSounds());
        tick(20);
        assertEquals(List.of("nout_cave_warning"), levelSounds());
        tick(40);
        NoutEntity nout = (NoutEntity) level.added.get(1);
        // The same standing spot outside the door that RoomScannerTest expects for this room.
        assertEquals("(5.50, 64.00, 0.50)", nout.m_20182_().toString());
    }

    @Test
    void quickScaresAreScheduledThenFiredInAnyDimensionButPutOffNearANout() {
        NoutConfig.QUICK_ENABLED.set(true);
        NoutConfig.QUICK_MIN_TICKS.set(200);
        NoutConfig.QUICK_MAX_TICKS.set(200);
        ServerLevel nether = new ServerLevel(server, ResourceKey.m_135785_(null, new ResourceLocation("minecraft", "the_nether")));
        server.levels.add(nether);
        ServerPlayer other = server.join("player2", nether);
        NoutEntity nout = ModEntities.NOUT.get().m_20615_(level);
        nout.m_7678_(0.5, 64, -30.5, 0, 0);
        level.m_7967_(nout);
        tick(200);
        assertEquals(List.of(), other.heard);
        tick(20);
        assertEquals("nout_quick_scream", other.heard.get(0).sound().location().path());
        assertFalse(heard().contains("nout_quick_scream"));
        // The player near the Nout heard nothing; their next quick scare is instead set 1200 ticks
        // past the current game time.
        assertEquals(level.gameTime + 1200, player.getPersistentData().m_128454_("nout_next_quick"));
    }

    @Test
    void eerieEventsBreakANearbyTorchOrBringDarkness() {
        NoutConfig.EERIE_EVENTS.set(true);
        // m_188503_ gives 5 for a bound of 7 and 0 otherwise, and m_188500_ gives 0.99, so the
        // same eerie events come on each run.
        level.f_46441_ = new RandomSource() {
            @Override public int m_188503_(int bound) { return bound == 7 ? 5 : 0; }
            @Override public double m_188500_() { return 0.99; }
        };
        BlockPos torch = new BlockPos(3, 64, 3);
        level.m_7731_(torch, Blocks.f_50081_.defaultBlockState(), 3);
        tick(20);
        assertEquals(List.of(torch), level.broken);
        assertEquals("block.fire.extinguish", levelSounds().get(0));
        tick(20);
        assertTrue(player.effects.containsKey(MobEffects.f_216964_));
    }
}
