// Stand-in for the host.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;

public final class BiomeColors {
    private BiomeColors() {}

    /** The stand-in has no biomes: every position has the default foliage colour. */
    public static int getAverageFoliageColor(BlockGetter level, BlockPos pos) { return FoliageColor.getDefaultColor(); }
}
