// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

/**
 * Places into a level without a chunk generator, unlike Minecraft's place.
 */
public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) {
    public boolean place(Level level, RandomSource random, BlockPos origin) {
        return feature.place(config, level, random, origin);
    }
}
