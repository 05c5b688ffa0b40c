// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateProvider {
    BlockState getState(RandomSource random, BlockPos pos);

    /**
     * Returns a plain lambda holding the state read once, where Minecraft returns a
     * SimpleStateProvider.
     */
    static BlockStateProvider simple(Block block) {
        BlockState state = block.defaultBlockState();
        return (random, pos) -> state;
    }
}
