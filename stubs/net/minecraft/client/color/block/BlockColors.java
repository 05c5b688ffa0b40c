// Stand-in for the host.
package net.minecraft.client.color.block;

import java.util.*;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> colors = new IdentityHashMap<>();

    /** Leaves take the foliage colour. */
    public static BlockColors createDefault() {
        BlockColors c = new BlockColors();
        // Only these four leaves get a colour; unlike the game, spruce and birch here follow the
        // biome instead of their fixed colours.
        c.register((state, level, pos, tint) -> level != null && pos != null
                        ? BiomeColors.getAverageFoliageColor(level, pos) : FoliageColor.getDefaultColor(),
                Blocks.OAK_LEAVES, Blocks.SPRUCE_LEAVES, Blocks.BIRCH_LEAVES, Blocks.MANGROVE_LEAVES);
        return c;
    }

    public void register(BlockColor color, Block... blocks) { for (Block b : blocks) colors.put(b, color); }

    public int getColor(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) {
        BlockColor c = colors.get(state.getBlock());
        return c == null ? -1 : c.getColor(state, level, pos, tintIndex);
    }
}
