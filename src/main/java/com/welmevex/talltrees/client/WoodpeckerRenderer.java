/*
 * Draws the woodpecker with the songbird model and one fixed texture. The bob is the songbird's
 * flap formula, but it is zero while the synced pecking flag is set, so the bird stays still
 * against the trunk.
 */
package com.welmevex.talltrees.client;

import com.welmevex.talltrees.Woodpecker;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class WoodpeckerRenderer extends MobRenderer<Woodpecker, SongbirdModel<Woodpecker>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("talltrees", "textures/entity/woodpecker.png");

    public WoodpeckerRenderer(EntityRendererProvider.Context ctx) {
        // Uses the same SongbirdModel layer that ClientEvents registers.
        super(ctx, new SongbirdModel<>(ctx.bakeLayer(SongbirdModel.LAYER)), 0.15F);
    }

    @Override
    public ResourceLocation getTextureLocation(Woodpecker bird) {
        return TEXTURE;
    }

    /** No bob while pecking; otherwise the songbird's flap bob. */
    @Override
    protected float getBob(Woodpecker bird, float partialTick) {
        // Reads the flag that PeckGoal sets on the server; it reaches the client as synced entity
        // data.
        if (bird.isPecking()) return 0.0F;
        float flap = Mth.lerp(partialTick, bird.oFlap, bird.flap);
        float speed = Mth.lerp(partialTick, bird.oFlapSpeed, bird.flapSpeed);
        return (Mth.sin(flap) + 1.0F) * speed;
    }
}
