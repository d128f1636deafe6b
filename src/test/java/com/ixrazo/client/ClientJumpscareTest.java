/*
 * Drives the jumpscare overlay end to end. A packet goes out over the mod channel to player1. Each
 * frame() then runs one client tick, which lowers the countdown, and renders, so the draws list
 * shows what the overlay painted that frame.
 */
package com.ixrazo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.network.JumpscarePacket;
import com.ixrazo.network.NoutNetwork;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Job 6: the packet reaches the client, the client tick counts down and the overlay draws each mode. */
class ClientJumpscareTest extends HostTest {

    private void send(int ticks, int mode) {
        // Targets player1 alone, as the server does for a single victim.
        NoutNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new JumpscarePacket(ticks, mode));
    }

    private static List<String> textures(List<GuiGraphics.Draw> draws) {
        // Keeps only textured draws; the fill draws carry no texture.
        return draws.stream().filter(d -> d.texture() != null).map(d -> d.texture().path()).toList();
    }

    @Test
    void fullScareFadesToBlackAndDrawsTheFaceUntilTheCountEnds() {
        send(96, 0);
        List<GuiGraphics.Draw> first = frame();
        // The first draw is an opaque black fill, laid down before the face.
        assertEquals(0xFF000000, first.get(0).argb());
        assertEquals(List.of("textures/gui/jumpscare.png"), textures(first));
        // With 96 ticks sent, the first frame plus 93 more leave the 95th frame still drawing at
        // partial alpha and the 96th empty.
        for (int i = 0; i < 93; i++) frame();
        assertTrue(frame().get(1).alpha() < 1.0F, "fades out over the last ticks");
        assertEquals(List.of(), frame());
    }

    @Test
    void quickScareCyclesItsThreeFramesEveryTwoTicks() {
        send(30, 1);
        StringBuilder seen = new StringBuilder();
        // The frame digit is the character just before ".png", which is four characters long,
        // hence length - 5.
        for (int i = 0; i < 6; i++) { String t = textures(frame()).get(0); seen.append(t.charAt(t.length() - 5)); }
        // Frame 0 shows for one tick, then each index holds for two ticks and wraps back after 2:
        // 0, 1, 1, 2, 2, 0.
        assertEquals("011220", seen.toString());
    }

    @Test
    void revengeDrawsABackgroundFrameThenTheTurnedFace() {
        send(55, 2);
        List<GuiGraphics.Draw> draws = frame();
        List<String> tex = textures(draws);
        assertTrue(tex.get(0).startsWith("textures/gui/jumpscare_revenge_bg_"));
        assertEquals("textures/gui/jumpscare_revenge_face.png", tex.get(1));
        // Finds the face draw by matching its full location in the nout namespace.
        GuiGraphics.Draw face = draws.stream().filter(d -> new ResourceLocation("nout", tex.get(1)).equals(d.texture())).findFirst().orElseThrow();
        // A nonzero off-diagonal entry in the pose matrix means the face is rotated, not just
        // scaled or moved.
        assertTrue(Math.abs(face.pose().m01()) > 0 || Math.abs(face.pose().m10()) > 0, "the face is turned");
    }

    @Test
    void aDedicatedServerRunsNoClientCode() {
        // With the dist set to a dedicated server, the packet must set off nothing on the client.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        send(96, 0);
        assertEquals(List.of(), frame());
    }
}
