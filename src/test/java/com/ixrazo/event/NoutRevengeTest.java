/*
 * Tests NoutRevenge's schedule: a map from player UUID to due tick, kept in saved data named
 * nout_revenge and read back through due(). An entry survives a save and a reload into a new
 * server, and on its due tick it spawns a revenge Nout followed by a lightning bolt. An entry that
 * is due waits while its player is offline or dead. It is dropped in peaceful when that is not
 * allowed, and it is dropped with no spawn once no spot has been found for long enough.
 */
package com.ixrazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The revenge part of job 13: scheduled, saved, and spawned when due. */
class NoutRevengeTest extends HostTest {

    @BeforeEach
    void shortDelay() {
        NoutConfig.REVENGE_DELAY_TICKS.set(20);
    }

    private Map<UUID, Long> due() {
        // Loads or creates the nout_revenge data from the level given by m_129783_, using
        // Data::load and Data::new.
        return server.m_129783_().m_8895_().m_164861_(NoutRevenge.Data::load, NoutRevenge.Data::new, "nout_revenge").due;
    }

    @Test
    void aScheduledRevengeSurvivesASaveAndLoadAndSpawnsNearThePlayerWhenDue() {
        NoutRevenge.schedule(server, player.m_20148_());
        server.save();
        MinecraftServer loaded = new MinecraftServer(server.savedFiles);
        ServerLevel world = loaded.m_129783_();
        // A stone floor at y 63, so a spot exists near the player.
        world.fill(-64, 63, -64, 63, 63, 63, Blocks.STONE.defaultBlockState());
        ServerPlayer back = loaded.join("player1", world);
        // The joined player takes the original UUID, so the reloaded entry matches them.
        back.setUUID(player.m_20148_());
        back.m_7678_(0.5, 64, 0.5, 0, 0);
        // After 19 ticks only the one existing entity is there; the 20th tick, matching the
        // 20-tick delay, adds the Nout and then the lightning.
        for (int i = 0; i < 19; i++) loaded.tick();
        assertEquals(1, world.added.size());
        loaded.tick();
        assertTrue(((NoutEntity) world.added.get(1)).isRevenge());
        assertTrue(world.added.get(2) instanceof LightningBolt);
    }

    @Test
    void aDueRevengeWaitsForOfflineAndDeadPlayersIsDroppedInPeacefulAndGivenUpWithoutASpot() {
        UUID offline = UUID.randomUUID();
        NoutRevenge.schedule(server, offline);
        NoutRevenge.schedule(server, player.m_20148_());
        player.setHealth(0);
        tick(100);
        // Both entries outlive their due tick: one player is unknown, the other is dead.
        assertEquals(Set.of(offline, player.m_20148_()), due().keySet());
        player.setHealth(20);
        level.difficulty = Difficulty.PEACEFUL;
        NoutConfig.PEACEFUL_ALLOWED.set(false);
        tick(1);
        // One tick in peaceful removes the live player's entry without a spawn; the offline entry
        // stays.
        assertEquals(Set.of(offline), due().keySet());
        assertEquals(1, level.added.size());

        level.difficulty = Difficulty.NORMAL;
        // Solid stone around the player except a two-high gap at (0, 64..65, 0), which leaves no
        // spawn spot.
        level.fill(-40, 55, -40, 40, 75, 40, Blocks.STONE.defaultBlockState());
        level.fill(0, 64, 0, 0, 65, 0, Blocks.AIR.defaultBlockState());
        NoutRevenge.schedule(server, player.m_20148_());
        tick(620);
        // The entry is still kept 600 ticks past its due tick, and is dropped one tick later with
        // nothing added.
        assertTrue(due().containsKey(player.m_20148_()));
        tick(1);
        assertEquals(Set.of(offline), due().keySet());
        assertEquals(1, level.added.size());
    }
}
