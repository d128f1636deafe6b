/*
 * Runs a siege on player1 inside the room from HostTest.buildRoom. The Nout knocks on the door,
 * shows its face at the glass block, knocks again and then chases. Damage rules differ while the
 * siege lasts. Each test starts the siege fresh, with SIEGE_AGGRO_TICKS at 100 and player1 turned
 * to yaw 180.
 */
package com.ixrazo.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.event.RoomScanner;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.sounds.PlayedSound;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Job 11: the siege of a room. */
class NoutSiegeTest extends HostTest {
    private RoomScanner.Result room;
    private NoutEntity n;

    @BeforeEach
    void siege() {
        level.dayTime = 18000;
        NoutConfig.SIEGE_AGGRO_TICKS.set(100);
        buildRoom();
        player.m_146922_(180);
        // The scan is taken once and kept, so the second siege below reuses the same room.
        room = RoomScanner.scan(level, player);
        n = nout(0, 0, 0);
        n.startSiege(player, room);
    }

    @Test
    void itKnocksAtTheDoorShowsItsFaceAtTheWindowKnocksAgainThenChases() {
        List<String> faceDraws = new ArrayList<>();
        // Ticks up to 1500 times, stopping as soon as the chase starts.
        for (int i = 0; i < 1500 && !n.isChasing(); i++) {
            tick(1);
            // Captures the face textures from the first frame rendered in face mode only.
            if (n.isFaceMode() && faceDraws.isEmpty()) {
                mc.frame(0.0F);
                mc.buffers.buffers.keySet().forEach(t -> faceDraws.add(t.texture().path()));
            }
        }
        assertTrue(n.isChasing());
        List<PlayedSound> knocks = level.sounds.stream().filter(s -> s.sound().location().namespace().equals("nout")).toList();
        assertEquals(List.of("nout_door_knock", "nout_window_knock", "nout_door_knock"), knocks.stream().map(s -> s.sound().location().path()).toList());
        // The door knock plays at the door block's x and z center (3.5, 0.5), at height 65.2.
        assertEquals("(3.50, 65.20, 0.50)", knocks.get(0).pos().toString());
        // The window knock plays at the center of the glass block at (0, 65, -3), offset by 0.5 on
        // each axis.
        assertEquals("(0.50, 65.50, -2.50)", knocks.get(1).pos().toString());
        assertEquals(List.of("textures/entity/nout_face.png", "textures/entity/nout_face_eyes.png"), faceDraws);
        assertTrue(player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSetTitleTextPacket t && t.text().getString().equals("Te estoy viendo")));
        // Once the chase begins, every siege flag is cleared.
        assertFalse(n.isInvulnerable() || n.m_20145_() || n.isFaceMode());
    }

    @Test
    void onlyBypassingDamageHurtsItAndLeavingTheRoomStartsTheChase() {
        // Generic damage is refused during a siege, and health stays at 80.
        assertFalse(n.m_6469_(level.m_269111_().source("generic", null, null), 5));
        assertEquals(80.0F, n.getHealth());
        tick(5);
        assertFalse(n.isChasing());
        // (10.5, 10.5) lies well outside the room's x and z range of -2 to 2, so the next tick
        // starts the chase.
        player.m_7678_(10.5, 64, 10.5, 0, 0);
        tick(1);
        assertTrue(n.isChasing());
        NoutEntity sieging = nout(0, 0, 0);
        sieging.startSiege(player, room);
        // generic_kill damage still gets through: 80 - 5 = 75.
        assertTrue(sieging.m_6469_(level.m_269111_().source("generic_kill", null, null), 5));
        assertEquals(75.0F, sieging.getHealth());
    }
}
