// Stand-in for the host.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends HierarchicalModel<T>> extends EntityRenderer<T> {
    protected final M model;

    public MobRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.model = model;
    }

    public M getModel() { return model; }

    /** Nothing is drawn: the model is posed as the host does, the bob going in as ageInTicks. */
    @Override
    public void render(T entity, float partialTick) {
        model.setupAnim(entity, 0.0F, 0.0F, getBob(entity, partialTick), entity.yHeadRot - entity.yBodyRot, entity.getXRot());
    }

    protected float getBob(T entity, float partialTick) { return entity.tickCount + partialTick; }
}
