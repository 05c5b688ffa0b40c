// Stand-in for the host.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class DeferredSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public DeferredSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
                                Item.Properties props) {
        super(props);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        // Unlike Minecraft's spawn egg, this neither uses up the egg nor sets the mob of a clicked
        // spawner.
        if (ctx.getLevel() instanceof ServerLevel level)
            type.get().spawn(level, ctx.getClickedPos().relative(ctx.getClickedFace()), MobSpawnType.SPAWN_EGG);
        return InteractionResult.SUCCESS;
    }
}
