/*
 * Defines the mesh of a thin humanoid figure and the pose rules applied on top of HumanoidModel.
 * createBodyLayer builds parts under the names that the HumanoidModel constructor looks up.
 * m_6973_ runs the inherited logic first and then replaces a few rotations, depending on whether
 * entity.m_5912_() is true.
 */
package com.ixrazo.client;

import com.ixrazo.NoutMod;
import com.ixrazo.entity.NoutEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class NoutModel extends HumanoidModel<NoutEntity> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation(NoutMod.MODID, "nout"), "main");

    public NoutModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-3.0F, -9.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                PartPose.m_171419_(0.0F, -5.0F, 0.0F));

        // The "hat" part has no cubes but must exist, because the HumanoidModel constructor
        // fetches a child by that name.
        root.m_171599_("hat", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, -5.0F, 0.0F));

        // Body and head share the y of -5. Adding the body's 14 gives its lower end at -5 + 14 =
        // 9, which is the y given to both legs.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 16)
                        .m_171481_(-3.0F, 0.0F, -2.0F, 6.0F, 14.0F, 4.0F),
                PartPose.m_171419_(0.0F, -5.0F, 0.0F));

        // The arms sit 4 units either side of centre at y -3; the two differ only in the sign of
        // x.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(24, 0)
                        .m_171481_(-1.0F, -1.0F, -1.0F, 2.0F, 22.0F, 2.0F),
                PartPose.m_171419_(-4.0F, -3.0F, 0.0F));

        root.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(24, 0)
                        .m_171481_(-1.0F, -1.0F, -1.0F, 2.0F, 22.0F, 2.0F),
                PartPose.m_171419_(4.0F, -3.0F, 0.0F));

        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 15.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 9.0F, 0.0F));

        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(32, 0)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 15.0F, 2.0F),
                PartPose.m_171419_(1.5F, 9.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(NoutEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The super call runs first, and the code below then overrides only the arm rotations,
        // plus the head roll.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        if (entity.m_5912_()) {
            // Agresivo: brazos al frente, temblando.
            float tremor = Mth.m_14031_(ageInTicks * 0.7F) * 0.08F;
            this.f_102811_.f_104203_ = -1.35F + tremor;
            this.f_102812_.f_104203_ = -1.35F - tremor;
            this.f_102811_.f_104205_ = -0.05F;
            this.f_102812_.f_104205_ = 0.05F;
            // Both branches assign the same fields, so whatever an earlier call left on this
            // shared model is overwritten, whichever branch runs.
            this.f_102808_.f_104205_ = 0.0F;
        } else {
            float sway = Mth.m_14031_(ageInTicks * 0.04F) * 0.04F;
            this.f_102811_.f_104203_ = sway;
            this.f_102812_.f_104203_ = -sway;
            this.f_102811_.f_104205_ = 0.06F;
            this.f_102812_.f_104205_ = -0.06F;
            // The head tilt of 0.28 rad (about 16 degrees) shows only in this branch.
            this.f_102808_.f_104205_ = 0.28F;
        }
        // Runs after either branch, so it uses f_102808_ with the values set above for this call.
        this.f_102809_.m_104315_(this.f_102808_);
    }
}
