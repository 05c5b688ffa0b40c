// Stand-in for the host.
package net.minecraft.data.worldgen.features;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.*;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.*;

/** A few vanilla-like trees, as the host builds its configured features. */
public final class TreeFeatures {
    private TreeFeatures() {}

    /**
     * Builds and returns its own registry, whereas Minecraft's bootstrap registers into a context
     * it is given.
     */
    public static Registry<ConfiguredFeature<?, ?>> bootstrap() {
        Registry<ConfiguredFeature<?, ?>> reg = new Registry<>(Registries.CONFIGURED_FEATURE);
        register(reg, "oak", Blocks.OAK_LOG, new StraightTrunkPlacer(4, 2, 0), Blocks.OAK_LEAVES,
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3));
        register(reg, "birch", Blocks.BIRCH_LOG, new StraightTrunkPlacer(5, 2, 0), Blocks.BIRCH_LEAVES,
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3));
        register(reg, "spruce", Blocks.SPRUCE_LOG, new StraightTrunkPlacer(5, 2, 1), Blocks.SPRUCE_LEAVES,
                new SpruceFoliagePlacer(UniformInt.of(2, 3), UniformInt.of(0, 2), UniformInt.of(1, 2)));
        // Minecraft's mangrove uses an upwards-branching trunk and random-spread foliage; here it
        // is a straight trunk.
        register(reg, "mangrove", Blocks.MANGROVE_LOG, new StraightTrunkPlacer(2, 1, 4), Blocks.MANGROVE_LEAVES,
                new BlobFoliagePlacer(ConstantInt.of(3), ConstantInt.of(0), 2));
        return reg;
    }

    public static TreeConfiguration tree(Block log, TrunkPlacer trunk, Block leaves, FoliagePlacer foliage) {
        return new TreeConfiguration(BlockStateProvider.simple(log), trunk, BlockStateProvider.simple(leaves), foliage, List.of());
    }

    private static void register(Registry<ConfiguredFeature<?, ?>> reg, String name, Block log, TrunkPlacer trunk,
                                 Block leaves, FoliagePlacer foliage) {
        reg.register(ResourceLocation.withDefaultNamespace(name), new ConfiguredFeature<>(Feature.TREE, tree(log, trunk, leaves, foliage)));
    }
}
