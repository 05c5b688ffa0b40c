/*
 * Draws songbirds with the shared baked model, chooses one of four textures by the entity's
 * variant and adds a vertical bob that follows the wing flap.
 */
package com.welmevex.talltrees.client;

import com.welmevex.talltrees.Songbird;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class SongbirdRenderer extends MobRenderer<Songbird, SongbirdModel<Songbird>> {
    /**
     * Indexed by getVariant, so a variant must lie in 0–3.
     */
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[4];

    static {
        String[] names = {"robin", "bluetit", "sparrow", "bluebird"};
        for (int i = 0; i < TEXTURES.length; i++) {
            TEXTURES[i] = ResourceLocation.fromNamespaceAndPath("talltrees",
                    "textures/entity/songbird_" + names[i] + ".png");
        }
    }

    public SongbirdRenderer(EntityRendererProvider.Context ctx) {
        // 0.15 is the shadow radius.
        super(ctx, new SongbirdModel<>(ctx.bakeLayer(SongbirdModel.LAYER)), 0.15F);
    }

    @Override
    public ResourceLocation getTextureLocation(Songbird bird) {
        return TEXTURES[bird.getVariant()];
    }

    /** Bob driven by the interpolated wing flap. */
    @Override
    protected float getBob(Songbird bird, float partialTick) {
        float flap = Mth.lerp(partialTick, bird.oFlap, bird.flap);
        float speed = Mth.lerp(partialTick, bird.oFlapSpeed, bird.flapSpeed);
        // sin + 1 keeps the value in 0–2, and multiplying by the flap speed gives no bob when the
        // wings are still.
        return (Mth.sin(flap) + 1.0F) * speed;
    }
}
