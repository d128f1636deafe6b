/*
 * Follows a chasing Nout from its first tick to the kill: the sound loops, the jumpscare packet
 * and the delayed death. It also covers the revenge variant's tracks, block breaking gated by the
 * griefing setting, and the farewell when the Nout stays shut away from player1. Every test runs
 * at night, with player1 at the origin.
 */
package com.ixrazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.network.JumpscarePacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 12: the chase and the jumpscare. */
class NoutChaseTest extends HostTest {

    @BeforeEach
    void night() {
        // 18000 keeps the Nout from leaving for daylight.
        level.dayTime = 18000;
    }

    private NoutEntity chaser(double z) {
        NoutEntity n = nout(0.5, 64, z);
        // An arrow hit of 1 starts the chase, as NoutEntityTest shows, before the target is set.
        n.m_6469_(level.m_269111_().source("arrow", null, player), 1);
        n.m_6710_(player);
        return n;
    }

    @Test
    void aChaserPlaysItsLoopsThenJumpscaresAndKillsWithTheJumpscareDamage() {
        NoutEntity n = chaser(12.5);
        tick(1);
        // The first tick starts both chase loops, music before scream.
        assertEquals(List.of("nout_chase_music", "nout_chase_scream"), heard());
        int ticks = 0;
        // Ticks until the jumpscare packet goes out, and fails after 100 ticks so a Nout that
        // never arrives cannot hang the test.
        while (player.f_8906_.sent.stream().noneMatch(p -> p instanceof JumpscarePacket)) {
            tick(1);
            assertTrue(++ticks < 100, "reaches the player");
        }
        // By the time the packet is sent, the Nout is within 2 blocks.
        assertTrue(n.m_20270_(player) < 2.0F);
        // Four stop-sound packets must have gone out by then.
        assertEquals(4, player.f_8906_.sent.stream().filter(p -> p instanceof ClientboundStopSoundPacket).count());
        assertEquals("nout_jumpscare", heard().get(heard().size() - 1));
        assertTrue(player.effects.containsKey(MobEffects.f_19597_));
        // Death lands on the 96th tick after the packet, matching the 96-tick full scare the
        // client counts down.
        tick(95);
        assertTrue(player.m_6084_());
        tick(1);
        assertFalse(player.m_6084_());
        // The kill uses the damage type whose message id is nout.jumpscare.
        assertEquals("nout.jumpscare", player.lastDamageSource.type().msgId());
        assertTrue(n.isRemoved());
        // An ordinary chase kill must not add the breathing sound.
        assertFalse(heard().contains("nout_death_breathing"));
    }

    @Test
    void aRevengeChaserUsesTheNewTracksAndBreathesOverTheKill() {
        NoutEntity n = nout(0.5, 64, 12.5);
        n.startRevenge(player);
        // 80 ticks are enough for a revenge Nout 12 blocks away to reach player1 and kill them.
        tick(80);
        // A revenge chase swaps all three tracks and ends with nout_death_breathing.
        assertEquals(List.of("nout_revenge_music", "nout_revenge_scream", "nout_revenge_jumpscare", "nout_death_breathing"), heard());
        assertFalse(player.m_6084_());
    }

    @Test
    void itBreaksBaseBlocksAndDigsWhenStuckOnlyWhenGriefingIsAllowed() {
        // A stone wall at z 6 stands between the Nout at z 8.5 and player1 at z 0.5.
        level.fill(-3, 64, 6, 3, 68, 6, Blocks.STONE.defaultBlockState());
        // The chest sits on the Nout's side of the wall.
        BlockPos chest = new BlockPos(2, 64, 8);
        level.m_7731_(chest, Blocks.CHEST.defaultBlockState(), 3);
        NoutConfig.GRIEFING.set(false);
        NoutEntity n = chaser(8.5);
        tick(40);
        // With griefing off, 40 ticks break nothing.
        assertEquals(List.of(), level.broken);
        NoutConfig.GRIEFING.set(true);
        tick(40);
        // Once griefing is allowed, the chest is the first block broken, and the wall block at x 0
        // in the Nout's path is among the rest.
        assertEquals(chest, level.broken.get(0));
        assertTrue(level.broken.contains(new BlockPos(0, 64, 6)), "digs through the wall: " + level.broken);
        // The Nout is swinging after breaking.
        assertTrue(n.swinging);
    }

    @Test
    void afterLosingSightForLongItSaysFarewellAndVanishes() {
        // Griefing stays off, so the Nout cannot dig out of its cell.
        NoutConfig.GRIEFING.set(false);
        // A solid stone box, with a one-block air column at x 0, z 40, shuts the Nout in.
        level.fill(-2, 64, 38, 2, 68, 42, Blocks.STONE.defaultBlockState());
        level.fill(0, 64, 40, 0, 66, 40, Blocks.AIR.defaultBlockState());
        NoutEntity n = chaser(40.5);
        // 200 ticks out of reach leave it in place; the 201st removes it with a farewell title.
        tick(200);
        assertFalse(n.isRemoved());
        tick(1);
        assertTrue(n.isRemoved());
        assertTrue(player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSetTitleTextPacket t && t.text().getString().equals("Nos veremos luego")));
    }
}
