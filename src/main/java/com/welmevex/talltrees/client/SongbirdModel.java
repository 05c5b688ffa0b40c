/*
 * Builds the small bird's mesh and poses it on each frame. createBodyLayer lays out five named
 * parts on a 32 by 32 texture. The constructor then fetches head and both wings by the same names,
 * so a part renamed in one place breaks the other. setupAnim turns the head by the look angles and
 * swings the wings by the value passed as ageInTicks.
 */
package com.welmevex.talltrees.client;

import com.welmevex.talltrees.Songbird;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * A small bird: body, head with beak, tail and two wings. Shared by the songbird and the woodpecker.
 */
public class SongbirdModel<T extends Songbird> extends HierarchicalModel<T> {
    /**
     * Identifies this mesh as talltrees:songbird, layer main.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("talltrees", "songbird"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    /**
     * The child names must match those given in createBodyLayer.
     */
    public SongbirdModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.leftWing = root.getChild("left_wing");
        this.rightWing = root.getChild("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition parts = mesh.getRoot();
        // Model y grows downward, so the body (y 20 to 23) hangs below the head, whose box spans
        // 17.5 to 20.5.
        parts.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-1.5F, -1.5F, -2.5F, 3, 3, 5), PartPose.offset(0, 21.5F, 0));
        // The second box is the beak, one pixel wide and reaching one pixel past the head's front
        // face at z -1.5, with its own texture offset.
        parts.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 8)
                .addBox(-1.5F, -3, -1.5F, 3, 3, 3)
                .texOffs(12, 8).addBox(-0.5F, -2, -2.5F, 1, 1, 1), PartPose.offset(0, 20.5F, -2));
        // The tail starts at z 2.5, the body's back face, and reaches 3 pixels further back.
        parts.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(16, 0)
                .addBox(-1, 0, 0, 2, 1, 3), PartPose.offset(0, 20.5F, 2.5F));
        // The wings are pinned at the body's sides (x ±1.5) and grow outward, so zRot swings each
        // about its inner top edge.
        parts.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(0, 14)
                .addBox(0, 0, -2, 1, 2, 4), PartPose.offset(1.5F, 20.5F, 0));
        parts.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(10, 14)
                .addBox(-1, 0, -2, 1, 2, 4), PartPose.offset(-1.5F, 20.5F, 0));
        return LayerDefinition.create(mesh, 32, 32);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * The head follows the look angles. ageInTicks is the renderer's bob, so the wings lift with
     * it and rest folded when it is zero (on the ground, or a woodpecker pecking).
     */
    @Override
    public void setupAnim(T bird, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // The look angles arrive in degrees and the parts take radians.
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Opposite signs mirror the wings, and an angle of 0 leaves both flat.
        leftWing.zRot = -ageInTicks;
        rightWing.zRot = ageInTicks;
    }
}
