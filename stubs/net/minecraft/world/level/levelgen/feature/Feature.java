// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

public abstract class Feature<FC> {
    /** Grows a tree: the height from the trunk placer, the trunk, foliage at each attachment, then each decorator. */
    public static final Feature<TreeConfiguration> TREE = new Feature<>() {
        @Override
        public boolean place(TreeConfiguration config, Level level, RandomSource random, BlockPos origin) {
            Set<BlockPos> logs = new LinkedHashSet<>(), leaves = new LinkedHashSet<>();
            BiConsumer<BlockPos, BlockState> setter = level::setBlockAndUpdate;
            // No check of the ground or of free space above it here, unlike Minecraft's tree
            // feature, which refuses to grow when there is too little room.
            int height = config.trunkPlacer.getTreeHeight(random);
            int foliageHeight = config.foliagePlacer.foliageHeight(random, height, config);
            int radius = config.foliagePlacer.foliageRadius(random, height - foliageHeight);
            for (FoliagePlacer.FoliageAttachment a : config.trunkPlacer.placeTrunk(level,
                    (p, s) -> { setter.accept(p, s); logs.add(p); }, random, height, origin, config))
                config.foliagePlacer.createFoliage(level, (p, s) -> { setter.accept(p, s); leaves.add(p); },
                        random, config, height, a, foliageHeight, radius);
            TreeDecorator.Context ctx = new TreeDecorator.Context(level, setter, random, logs, leaves);
            for (TreeDecorator d : config.decorators) d.place(ctx);
            return !logs.isEmpty();
        }
    };

    public abstract boolean place(FC config, Level level, RandomSource random, BlockPos origin);
}
