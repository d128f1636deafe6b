/*
 * Exercises a Nout that watches player1 from a distance without chasing. It checks whether being
 * looked at turns into a chase or a vanish, whether an unwatched Nout ambushes or leaves, when it
 * leaves on its own, and how it darkens the player and snuffs lights. The setup makes it night and
 * sets WATCH_TICKS to 20, so a watched Nout decides after 20 ticks.
 */
package com.ixrazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 10: an observing Nout. */
class NoutObserveTest extends HostTest {

    @BeforeEach
    void night() {
        level.dayTime = 18000;
        NoutConfig.WATCH_TICKS.set(20);
    }

    /** An observing Nout 20 blocks in front of player1, who looks at it. */
    private NoutEntity observer() {
        // player1, at z 0.5 and facing +z, sees a Nout at z 20.5 straight ahead.
        NoutEntity n = nout(0.5, 64, 20.5);
        n.m_6710_(player);
        return n;
    }

    @Test
    void itRoarsOnceStandsFacingThePlayerAndChasesWhenWatched() {
        NoutConfig.CHASE_CHANCE.set(1.0);
        NoutEntity n = observer();
        tick(10);
        // Within 10 ticks, it has roared exactly once and the heartbeat has started.
        assertEquals(List.of("nout_roar", "entity.warden.heartbeat"), heard());
        assertEquals("(0.50, 64.00, 20.50)", n.m_20182_().toString());
        // A yaw of ±180 points it back toward player1 at lower z.
        assertEquals(180.0F, Math.abs(n.getYRot()));
        assertFalse(n.isChasing());
        tick(10);
        // The chase begins at tick 20, when the 20 watch ticks run out and CHASE_CHANCE of 1.0
        // wins.
        assertTrue(n.isChasing());
    }

    @Test
    void watchedWithoutAChaseItVanishesWithAWhisper() {
        NoutConfig.CHASE_CHANCE.set(0.0);
        NoutEntity n = observer();
        // With no chance of a chase, the same 20 watch ticks make it vanish with the two level
        // sounds.
        tick(20);
        assertTrue(n.isRemoved());
        assertEquals(List.of("entity.enderman.teleport", "entity.warden.listening"), levelSounds());
    }

    @Test
    void unwatchedItAmbushesOnceOrLeavesAfterItsObserveTime() {
        // Yaw 180 turns player1 away, so the observer is never watched.
        player.m_146922_(180);
        NoutConfig.AMBUSH_TICKS.set(100);
        NoutConfig.OBSERVE_TICKS.set(200);
        NoutEntity ambusher = observer();
        // The chance is set after the Nout is created, so it is read when the ambush check runs,
        // not at spawn.
        NoutConfig.AMBUSH_CHANCE.set(1.0);
        tick(100);
        assertTrue(ambusher.isChasing());
        // The ambusher is removed so it cannot interfere with the second observer.
        ambusher.m_146870_();
        NoutConfig.AMBUSH_CHANCE.set(0.0);
        NoutEntity watcher = observer();
        // With no ambush, the Nout waits out its OBSERVE_TICKS of 200 and leaves on tick 201.
        tick(200);
        assertFalse(watcher.isRemoved() || watcher.isChasing());
        tick(1);
        assertTrue(watcher.isRemoved());
    }

    @Test
    void itLeavesInDaylightAfterItsLifetimeOrWithNoTarget() {
        level.dayTime = 1000;
        NoutEntity inDaylight = nout(0.5, 64, 20.5);
        // At day time 1000, the Nout is gone after a single tick.
        tick(1);
        assertTrue(inDaylight.isRemoved());
        level.dayTime = 18000;
        player.m_146922_(180);
        // A huge observe time keeps that path from removing old first.
        NoutConfig.OBSERVE_TICKS.set(100000);
        NoutConfig.LIFETIME_TICKS.set(600);
        NoutConfig.AMBUSH_CHANCE.set(0.0);
        NoutEntity old = observer();
        // player1 is put in creative before alone spawns, and alone never gets an m_6710_ call.
        player.creative = true;
        NoutEntity alone = nout(0.5, 64, 8.5);
        // Both survive the 600 ticks of LIFETIME_TICKS and are gone on tick 601.
        tick(600);
        assertFalse(old.isRemoved() || alone.isRemoved());
        tick(1);
        assertTrue(old.isRemoved(), "old");
        assertTrue(alone.isRemoved(), "alone");
    }

    @Test
    void itDarkensNearbyPlayersAndSnuffsLightsOnlyWhenGriefingIsAllowed() {
        BlockPos torch = new BlockPos(3, 64, 10), campfire = new BlockPos(-2, 64, 10);
        level.m_7731_(torch, Blocks.f_50081_.defaultBlockState(), 3);
        level.m_7731_(campfire, Blocks.CAMPFIRE.defaultBlockState(), 3);
        player.m_146922_(180);
        NoutEntity n = nout(0.5, 64, 10.5);
        n.m_6710_(player);
        // Replaces the random source so that any m_188503_ roll returns 0, making the Nout's rolls
        // repeatable.
        n.f_19796_ = new RandomSource() {
            @Override public int m_188503_(int bound) { return 0; }
        };
        NoutConfig.GRIEFING.set(false);
        tick(40);
        // After 40 ticks, player1 has the f_216964_ effect, even with griefing off.
        assertTrue(player.effects.containsKey(MobEffects.f_216964_));
        assertEquals(List.of(), level.broken);
        NoutConfig.GRIEFING.set(true);
        tick(20);
        // Only the block at torch is broken; the campfire stays, but its f_51227_ property is now
        // false.
        assertEquals(List.of(torch), level.broken);
        assertFalse(level.m_8055_(campfire).m_61143_(CampfireBlock.f_51227_));
    }
}
