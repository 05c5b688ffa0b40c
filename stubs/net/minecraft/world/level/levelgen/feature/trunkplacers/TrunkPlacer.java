// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;

public abstract class TrunkPlacer {
    protected final int baseHeight, heightRandA, heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    protected abstract TrunkPlacerType<?> type();

    public abstract List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter,
                                                                     RandomSource random, int freeTreeHeight, BlockPos pos,
                                                                     TreeConfiguration config);

    public int getTreeHeight(RandomSource random) {
        return baseHeight + random.nextInt(heightRandA + 1) + random.nextInt(heightRandB + 1);
    }

    protected void placeLog(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random,
                            BlockPos pos, TreeConfiguration config) {
        // Minecraft also places a log over an existing log and tests the replaceable-by-trees tag
        // rather than canBeReplaced; this stub leaves logs in place.
        if (level.isStateAtPosition(pos, s -> s.isAir() || s.canBeReplaced() || s.is(BlockTags.LEAVES)))
            setter.accept(pos, config.trunkProvider.getState(random, pos));
    }
}
