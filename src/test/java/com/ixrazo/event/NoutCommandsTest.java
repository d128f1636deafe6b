/*
 * Runs /nout commands through the server's dispatcher, using console and player sources. It checks
 * return counts, feedback lines, config writes, scare packets and sounds, and where the revenge
 * command places its Nout. Feedback builds up on each source, so each test reads every line that
 * source received.
 */
package com.ixrazo.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.NoutConfig;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.network.JumpscarePacket;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3, 4 and 5: the /nout commands as the dispatcher runs them. */
class NoutCommandsTest extends HostTest {

    /**
     * The console source carries no player, which the scare test relies on.
     */
    private CommandSourceStack console;

    @BeforeEach
    void console() {
        console = server.consoleSource();
    }

    private int run(CommandSourceStack source, String command) throws CommandSyntaxException {
        // Returns the command's integer result; a failed parse or permission check throws instead.
        return server.commands.execute(command, source);
    }

    private List<String> replies(CommandSourceStack source) {
        // Flattens every feedback component this source received, in order.
        return source.feedback.stream().map(Component::getString).toList();
    }

    @Test
    void peacefulSetsSavesAndShowsTheSetting() throws Exception {
        // Setting the value returns 1 and writes through to both the live value and the config
        // file.
        assertEquals(1, run(console, "nout peaceful false"));
        assertFalse(NoutConfig.PEACEFUL_ALLOWED.get());
        assertEquals(false, NoutConfig.SPEC.file.get("comportamiento.peacefulAllowed"));
        // The bare query returns 0 here while still reporting the current value.
        assertEquals(0, run(console, "nout peaceful"));
        assertEquals(List.of("Nout ya NO aparece en modo pacífico.", "Nout en modo pacífico: false"), replies(console));
        // A source built with level 0 is turned away with a syntax exception, and the setting
        // stays false.
        CommandSourceStack notOp = new CommandSourceStack(server, player, 0);
        assertThrows(CommandSyntaxException.class, () -> run(notOp, "nout peaceful true"));
        assertFalse(NoutConfig.PEACEFUL_ALLOWED.get());
    }

    @Test
    void scareSendsTheQuickScreamAndPacketToEachTarget() throws Exception {
        assertEquals(1, run(console, "nout scare player1"));
        // The quick scare plays nout_quick_scream to player1 and sends the packet as the first
        // thing on the connection.
        assertEquals(List.of("nout_quick_scream"), heard());
        assertTrue(player.f_8906_.sent.get(0) instanceof JumpscarePacket);
        assertEquals(List.of("Susto rápido enviado a 1 jugador(es)."), replies(console));
        int drawn = 0;
        while (!frame().isEmpty()) drawn++;
        assertEquals(29, drawn);
    }

    @Test
    void scareFullAndRevengeUseTheirScreamsAndTheCallerWhenNoPlayerIsGiven() throws Exception {
        CommandSourceStack op = new CommandSourceStack(server, player, 2);
        // With no player named, full targets the calling player.
        assertEquals(1, run(op, "nout scare full"));
        // @a resolves to player1, the only player.
        assertEquals(1, run(console, "nout scare revenge @a"));
        // Full plays nout_jumpscare, and revenge plays nout_revenge_jumpscare.
        assertEquals(List.of("nout_jumpscare", "nout_revenge_jumpscare"), heard());
        assertEquals(List.of("Jumpscare del modo venganza enviado a 1 jugador(es)."), replies(console));
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class, () -> run(console, "nout scare full"));
        // The console has no player, so falling back to the caller fails with this message.
        assertEquals("A player is required to run this command here", e.getMessage());
        // An unknown player name fails as well.
        assertThrows(CommandSyntaxException.class, () -> run(console, "nout scare nobody"));
    }

    @Test
    void revengeSpawnsARevengeNoutAwayFromThePlayerWithABolt() throws Exception {
        assertEquals(1, run(console, "nout revenge player1"));
        // Index 0 is player1, so index 1 is the spawned Nout and index 2 the bolt.
        NoutEntity nout = (NoutEntity) level.added.get(1);
        assertTrue(nout.isRevenge() && nout.isChasing());
        double dx = nout.m_20185_() - 0.5, dz = nout.m_20189_() - 0.5, dist = Math.sqrt(dx * dx + dz * dz);
        // The horizontal distance from player1 at (0.5, 0.5) must fall between 13 and 25.5 blocks.
        assertTrue(dist >= 13 && dist <= 25.5, "distance " + dist);
        // It stands on the stone floor, at y 64.
        assertEquals(64.0, nout.m_20186_());
        assertTrue(((LightningBolt) level.added.get(2)).visualOnly);
        assertEquals(List.of("Nout aparece en modo venganza (1)."), replies(console));
    }

    @Test
    void revengeWithNoFreeSpotSaysSoAndCountsNothing() throws Exception {
        // Solid stone fills everything within 40 blocks, leaving only player1's two-block pocket
        // at the origin.
        level.fill(-40, 55, -40, 40, 75, 40, Blocks.STONE.defaultBlockState());
        level.fill(0, 64, 0, 0, 65, 0, Blocks.AIR.defaultBlockState());
        assertEquals(0, run(console, "nout revenge player1"));
        assertEquals(List.of("No hay sitio libre cerca para que aparezca Nout."), replies(console));
        // Nothing was added beyond player1.
        assertEquals(1, level.added.size());
    }
}
