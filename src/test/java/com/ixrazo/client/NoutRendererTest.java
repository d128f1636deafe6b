/*
 * Renders a Nout through the registered renderer and checks which buffers a frame opens, the light
 * on each quad and the sprite height. It then poses the baked model to check the arm, head and leg
 * values.
 */
package com.ixrazo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixrazo.HostTest;
import com.ixrazo.entity.NoutEntity;

import java.util.List;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.LightTexture;
import org.junit.jupiter.api.Test;

/** Jobs 15 and 16: the registered renderer and model layer. */
class NoutRendererTest extends HostTest {

    private List<String> drawn() {
        mc.frame(0.0F);
        // Turns each key into the render type name plus the texture path without its
        // textures/entity/ prefix, for example "eyes nout_eyes.png".
        return mc.buffers.buffers.keySet().stream().map(t -> t.name() + " " + t.texture().path().replace("textures/entity/", "")).toList();
    }

    @Test
    void itDrawsTheSpriteOfEachStateWithItsEyesAtFullLightAndNothingWhileInvisible() {
        // 18000 is night; in daylight a Nout is removed after one tick, as NoutObserveTest shows.
        level.dayTime = 18000;
        NoutEntity n = nout(0.5, 64, 5.5);
        assertEquals(List.of("entity_cutout_no_cull nout.png", "eyes nout_eyes.png"), drawn());
        for (var e : mc.buffers.buffers.entrySet()) {
            VertexConsumer vc = e.getValue();
            // Each buffer holds one quad of four vertices, so each layer is drawn as a single flat
            // card.
            assertEquals(4, vc.vertices.size());
            int full = LightTexture.m_109885_(15, 15);
            // Only in the eyes buffer does the first vertex carry the packed value from
            // m_109885_(15, 15); the body's light must differ from it.
            assertEquals(e.getKey().name().equals("eyes"), vc.vertices.get(0).light() == full);
        }
        // An arrow hit switches both layers to the chase textures.
        n.m_6469_(level.m_269111_().source("arrow", null, player), 1);
        assertEquals(List.of("entity_cutout_no_cull nout_chase.png", "eyes nout_chase_eyes.png"), drawn());
        n.startRevenge(player);
        assertEquals(List.of("entity_cutout_no_cull nout_rev_a.png", "eyes nout_rev_a_eyes.png"), drawn());
        // The y of vertex 2 must exceed 3.9, a height the revenge sprite reaches.
        assertTrue(mc.buffers.buffers.values().iterator().next().vertices.get(2).pos().y() > 3.9F, "revenge sprite is 4.2 tall");
        n.m_6842_(true);
        // After m_6842_(true), the frame opens no buffers at all.
        assertEquals(List.of(), drawn());
    }

    @Test
    void theModelLayerHasTheHumanoidPartsWithArmsForwardWhenAggressive() {
        // Bakes the same layer that ClientModEvents registered, so the mesh under test is the one
        // drawn in game.
        NoutModel model = new NoutModel(mc.bakeLayer(NoutModel.LAYER));
        NoutEntity n = nout(0.5, 64, 5.5);
        n.setAggressive(true);
        // m_6973_ gets the same inputs every time, so only the aggressive flag differs between the
        // poses.
        model.m_6973_(n, 0, 0, 10, 0, 0);
        // Both arms sit near -1.35 radians, within 0.081.
        assertEquals(-1.35F, model.f_102811_.f_104203_, 0.081F);
        assertEquals(-1.35F, model.f_102812_.f_104203_, 0.081F);
        // The two arms' offsets from -1.35 must be exact opposites, so any sway mirrors between
        // them.
        assertEquals(-(model.f_102811_.f_104203_ + 1.35F), model.f_102812_.f_104203_ + 1.35F, 1e-6F);
        n.setAggressive(false);
        model.m_6973_(n, 0, 0, 10, 0, 0);
        // In the calm pose, the right arm stays within 0.04 of zero.
        assertTrue(Math.abs(model.f_102811_.f_104203_) <= 0.04F);
        // The calm pose rolls both f_102808_ and f_102809_ by 0.28.
        assertEquals(0.28F, model.f_102808_.f_104205_);
        assertEquals(0.28F, model.f_102809_.f_104205_);
        n.setAggressive(true);
        model.m_6973_(n, 0, 0, 10, 0, 0);
        // Turning aggressive again must write 0 back rather than leave the 0.28 from the calm
        // call.
        assertEquals(0.0F, model.f_102808_.f_104205_, "the calm head roll is cleared");
        assertEquals(0.0F, model.f_102809_.f_104205_);
        // rightLeg is NoutModel's own field, and its y is 9.
        assertEquals(9, model.rightLeg.y);
    }
}
