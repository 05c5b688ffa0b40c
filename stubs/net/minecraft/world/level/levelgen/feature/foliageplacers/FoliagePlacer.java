// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    protected FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }

    public int foliageRadius(RandomSource random, int trunkHeight) { return radius.sample(random); }

    public abstract int foliageHeight(RandomSource random, int height, TreeConfiguration config);

    /** Layers down from the attachment plus offset: squares without corners, the top one narrower. */
    public void createFoliage(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random,
                              TreeConfiguration config, int maxFreeTreeHeight, FoliageAttachment attachment,
                              int foliageHeight, int foliageRadius) {
        // One layered shape serves every subclass here, whereas in Minecraft each placer (blob,
        // pine, spruce, mega pine) lays its own foliage pattern.
        BlockPos top = attachment.pos().above(offset.sample(random));
        for (int layer = 0; layer < foliageHeight; layer++) {
            int r = Math.max(0, foliageRadius + attachment.radiusOffset() - (layer == 0 ? 1 : 0));
            for (int dx = -r; dx <= r; dx++)
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos p = top.offset(dx, -layer, dz);
                    if ((r > 0 && Math.abs(dx) == r && Math.abs(dz) == r)
                            || !level.isStateAtPosition(p, s -> s.isAir() || s.canBeReplaced())) continue;
                    setter.accept(p, config.foliageProvider.getState(random, p));
                }
        }
    }

    public record FoliageAttachment(BlockPos pos, int radiusOffset, boolean doubleTrunk) {}
}
