/*
 * Draws the Nout entity as flat, camera-facing sprites in one of three states picked each frame:
 * face mode, revenge mode, or the normal idle or chasing sprite. The render method pushes a pose,
 * turns it toward the camera, applies the state's lean, sway or jitter, and then draws two quads
 * through quad and vertex. The first quad is the body texture, lit with a floored light value. The
 * second is the eyes texture, drawn with another render type at maximum packed light. The pose is
 * popped before the superclass call.
 */
package com.ixrazo.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.ixrazo.entity.NoutEntity;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class NoutRenderer extends EntityRenderer<NoutEntity> {

    /**
     * Builds a location in the "nout" namespace under textures/entity, e.g. "nout_chase" gives
     * nout:textures/entity/nout_chase.png.
     */
    private static ResourceLocation tex(String n) {
        return new ResourceLocation("nout", "textures/entity/" + n + ".png");
    }

    private static final ResourceLocation IDLE = tex("nout");
    private static final ResourceLocation IDLE_EYES = tex("nout_eyes");
    private static final ResourceLocation CHASE = tex("nout_chase");
    private static final ResourceLocation CHASE_EYES = tex("nout_chase_eyes");
    /**
     * In the normal states, quads span y from 0 to HEIGHT and are WIDTH wide, centred on the
     * entity.
     */
    private static final float HEIGHT = 3.3f;
    private static final float WIDTH  = 2.1999998f;

    /** Two-frame run cycle used in revenge mode. */
    private static final ResourceLocation[] REV = {
        tex("nout_rev_a"), tex("nout_rev_b")
    };
    /**
     * Indexed by the same frame number as REV, so body and eyes stay in step; both arrays need two
     * entries because the frame index is computed with & 1.
     */
    private static final ResourceLocation[] REV_EYES = {
        tex("nout_rev_a_eyes"), tex("nout_rev_b_eyes")
    };
    private static final float REV_HEIGHT = 4.2f;
    private static final float REV_WIDTH  = 2.3999999f;

    /** Face sprite drawn in face mode. */
    private static final ResourceLocation FACE = tex("nout_face");
    private static final ResourceLocation FACE_EYES = tex("nout_face_eyes");
    /**
     * With FACE_CENTER 1.5 and FACE_SIZE 1.9, the face quad spans y 0.55 to 2.45 and is 1.9 wide,
     * so it is square.
     */
    private static final float FACE_SIZE   = 1.9f;
    private static final float FACE_CENTER = 1.5f;   // vertical centre of the face quad

    public NoutRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.5f;
    }

    @Override
    public ResourceLocation m_5478_(NoutEntity entity) {
        // Revenge is checked before chasing; in revenge mode the first run-cycle frame is returned
        // whichever frame is being drawn.
        if (entity.isRevenge()) return REV[0];
        return entity.isChasing() ? CHASE : IDLE;
    }

    @Override
    public void m_7392_(NoutEntity entity, float yaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int light) {
        // nothing is drawn while invisible
        if (entity.m_20145_()) return;
        // Tick count plus partial tick gives a smoothly rising time for every sine animation
        // below, e.g. tick 40 at partialTick 0.25 gives 40.25.
        float time = entity.f_19797_ + partialTick;

        // Floor the block and sky light so the sprite never goes fully dark.
        int glow = LightTexture.m_109885_(Math.max(LightTexture.m_109883_(light), 4),
                Math.max(LightTexture.m_109894_(light), 2));
        float camYaw = this.f_114476_.f_114358_.m_90590_();
        // Every transform from here to the pop applies only to this entity's quads.
        pose.m_85836_();
        // Billboard: face the camera. camYaw is where the camera looks;
        // we need entity yaw = 180 - camYaw to make the face point back.
        pose.m_252781_(Axis.f_252436_.m_252977_(180f - camYaw));

        // Face mode is checked before revenge, so an entity in both states draws only the face,
        // with no tilt, sway or jitter.
        if (entity.isFaceMode()) {
            quad(pose, buffers.m_6299_(RenderType.m_110458_(FACE)), glow,
                    FACE_CENTER - FACE_SIZE / 2f, FACE_CENTER + FACE_SIZE / 2f, FACE_SIZE);
            // The eyes use the same rectangle as the body but (15, 15) light, so they ignore the
            // floored glow value.
            quad(pose, buffers.m_6299_(RenderType.m_110488_(FACE_EYES)),
                    LightTexture.m_109885_(15, 15), FACE_CENTER - FACE_SIZE / 2f,
                    FACE_CENTER + FACE_SIZE / 2f, FACE_SIZE);
        } else if (entity.isRevenge()) {
            renderRevenge(entity, time, pose, buffers, glow);
        } else {
            boolean chasing = entity.isChasing();
            // Chasing gives a 12 degree lean with a ±3 degree wobble; idle gives a ±2.5 degree
            // sway. At time 0 these are exactly 12 and 0.
            float tilt = chasing ? (12f + Mth.m_14031_(time * 0.9f) * 3f)
                    : (Mth.m_14031_(time * 0.05f) * 2.5f); // slow sway while idle
            // Applied after the billboard turn, so the tilt is relative to the camera-facing
            // plane.
            pose.m_252781_(Axis.f_252529_.m_252977_(tilt));
            if (chasing) {
                // The shift comes after the tilt, so it moves along the tilted x axis, at most
                // 0.03 blocks.
                pose.m_252880_(Mth.m_14031_(time * 1.7f) * 0.03f, 0f, 0f); // tremor while chasing
            }
            quad(pose, buffers.m_6299_(RenderType.m_110458_(chasing ? CHASE : IDLE)), glow, 0f, HEIGHT, WIDTH);
            quad(pose, buffers.m_6299_(RenderType.m_110488_(chasing ? CHASE_EYES : IDLE_EYES)),
                    LightTexture.m_109885_(15, 15), 0f, HEIGHT, WIDTH);
        }
        pose.m_85849_();
        // Runs after the pop, so the superclass gets the restored pose and the original light, not
        // glow.
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    /** Revenge: 2-frame run cycle with bob, sway, forward lean, stretch
     *  and a small random jitter. */
    private void renderRevenge(NoutEntity e, float time, PoseStack pose,
                               MultiBufferSource buffers, int glow) {
        // Squared horizontal displacement above 0.0004 counts as sprinting, i.e. more than 0.02
        // blocks per tick.
        double vx = e.m_20185_() - e.f_19854_, vz = e.m_20189_() - e.f_19856_;
        boolean sprinting = vx * vx + vz * vz > 0.0004;
        // The frame flips every 2.5 time units: 0 to 2.49 gives frame 0, 2.5 to 4.99 gives frame
        // 1, 5.0 gives frame 0 again; standing still keeps frame 0.
        int frame = sprinting ? ((int) (time / 2.5f)) & 1 : 0;     // stride cadence
        float stride = time * 0.95f;
        // The absolute value gives two bounces per sine period, each peaking at 0.26 blocks.
        float bob = sprinting ? Math.abs(Mth.m_14031_(stride)) * 0.26f : 0f;     // footfalls
        // Sway runs at half the stride rate, one swing per two bounces; its amplitude drops from
        // 0.14 to 0.03 when not sprinting.
        pose.m_252880_(Mth.m_14031_(stride * 0.5f) * (sprinting ? 0.14f : 0.03f),
                bob, 0f);
        pose.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(stride * 0.5f) * (sprinting ? 7f : 1.5f)));
        pose.m_252781_(Axis.f_252529_.m_252977_(17f + Mth.m_14031_(stride) * 4f));  // forward lean
        // Stretches y by sx and squeezes x by 1/sx, with sx kept between 0.965 and 1.035.
        float sx = 1f + Mth.m_14031_(stride) * 0.035f;
        pose.m_85841_(1f / sx, sx, 1f);
        // Random jitter every frame.
        pose.m_252880_((e.m_217043_().m_188501_() - 0.5f) * 0.07f,
                (e.m_217043_().m_188501_() - 0.5f) * 0.04f, 0f);
        quad(pose, buffers.m_6299_(RenderType.m_110458_(REV[frame])), glow, 0f, REV_HEIGHT, REV_WIDTH);
        quad(pose, buffers.m_6299_(RenderType.m_110488_(REV_EYES[frame])),
                LightTexture.m_109885_(15, 15), 0f, REV_HEIGHT, REV_WIDTH);
    }

    /** Vertical quad facing +Z (the camera after billboard) at y ∈ [y0, y1]. */
    private static void quad(PoseStack pose, VertexConsumer vc, int light, float y0, float y1, float width) {
        // Uses the top of the pose stack, so all the caller's transforms place the quad.
        PoseStack.Pose last = pose.m_85850_();
        Matrix4f m = last.m_252922_();
        Matrix3f n = last.m_252943_();
        float half = width / 2f;
        // Corners go bottom-left, bottom-right, top-right, top-left; v is 1 at y0 and 0 at y1, so
        // the texture stands upright.
        vertex(vc, m, n, -half, y0, 0, 1, light);
        vertex(vc, m, n, half, y0, 1, 1, light);
        vertex(vc, m, n, half, y1, 1, 0, light);
        vertex(vc, m, n, -half, y1, 0, 0, light);
    }

    private static void vertex(VertexConsumer vc, Matrix4f m, Matrix3f n, float x, float y, float u, float v, int light) {
        // Opaque white vertex colour leaves the texture colour unchanged; the normal is a fixed
        // (0, 1, 0) passed with the pose's normal matrix.
        vc.m_252986_(m, x, y, 0).m_6122_(255, 255, 255, 255).m_7421_(u, v)
          .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(n, 0, 1, 0).m_5752_();
    }
}
