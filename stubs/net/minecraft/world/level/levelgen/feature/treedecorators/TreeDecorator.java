// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;

public abstract class TreeDecorator {
    protected abstract TreeDecoratorType<?> type();

    public abstract void place(Context context);

    /** What a tree placed, logs and leaves lowest first, and a setter into the level. */
    public static final class Context {
        private final LevelSimulatedReader level;
        private final BiConsumer<BlockPos, BlockState> setter;
        private final RandomSource random;
        private final List<BlockPos> logs, leaves;

        /**
         * No root positions here; Minecraft's context also lists the roots a tree placed.
         */
        public Context(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter, RandomSource random,
                       Collection<BlockPos> logs, Collection<BlockPos> leaves) {
            this.level = level;
            this.setter = setter;
            this.random = random;
            this.logs = new ArrayList<>(logs);
            this.leaves = new ArrayList<>(leaves);
            this.logs.sort(Comparator.comparingInt(BlockPos::getY));
            this.leaves.sort(Comparator.comparingInt(BlockPos::getY));
        }

        public LevelSimulatedReader level() { return level; }
        public RandomSource random() { return random; }
        public List<BlockPos> logs() { return logs; }
        public List<BlockPos> leaves() { return leaves; }
        public void setBlock(BlockPos pos, BlockState state) { setter.accept(pos, state); }
    }
}
