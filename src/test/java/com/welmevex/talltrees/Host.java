/*
 * Test harness that loads the mod once, when the class is first used, and builds small worlds for
 * the tests. field lays a grass-over-dirt square. start registers the given tree configurations
 * and starts a server, which is where trees get rewritten, so a configuration must pass through
 * start before placement to show the mod's changes. grow chains start, field and a placement at
 * the origin, find scans a fixed box, and reset restores config defaults.
 */
package com.welmevex.talltrees;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.*;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.*;
import net.neoforged.neoforge.common.ModConfigSpec;

/** The host's part in the tests: the mod loaded once, as on a client; fields; servers; trees. */
final class Host {
    /**
     * Grass lies at y 64 with dirt at 63, and trees are placed at 65.
     */
    static final int GROUND = 64;
    static final ModContainer MOD;

    static {
        try {
            MOD = ModLoader.load(Dist.CLIENT, TallTrees.class);
        } catch (Exception e) {
            // A load failure breaks class setup, so every later use of Host in the run fails too.
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {}

    static void reset() throws Exception {
        // Covers each public field of both config classes that holds a ConfigValue; f.get(null)
        // reads them as static fields.
        for (Class<?> c : List.of(Config.class, ClientConfig.class))
            for (Field f : c.getFields())
                if (f.get(null) instanceof ModConfigSpec.ConfigValue<?> v) reset(v);
    }

    /**
     * The type parameter ties getDefault to set; through the wildcard in the loop, the set call
     * would not compile.
     */
    private static <T> void reset(ModConfigSpec.ConfigValue<T> v) {
        v.set(v.getDefault());
    }

    /** A day-lit level, grass over dirt within r of the origin. */
    static ServerLevel field(int r) {
        ServerLevel level = new ServerLevel(0);
        level.setDayTime(1000);
        // With r of 12 the square is 25 by 25, the same x and z span that find scans.
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) {
                level.setBlockAndUpdate(new BlockPos(x, GROUND, z), Blocks.GRASS_BLOCK.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, GROUND - 1, z), Blocks.DIRT.defaultBlockState());
            }
        return level;
    }

    static void start(Map<String, TreeConfiguration> trees) {
        // A new registry on each call, so the server knows only the trees passed this time.
        Registry<ConfiguredFeature<?, ?>> reg = new Registry<>(Registries.CONFIGURED_FEATURE);
        trees.forEach((id, cfg) -> reg.register(id(id), new ConfiguredFeature<>(Feature.TREE, cfg)));
        new MinecraftServer(reg).start();
    }

    static ResourceLocation id(String id) {
        // Expects namespace:path; an id without a colon fails at p[1].
        String[] p = id.split(":");
        return ResourceLocation.fromNamespaceAndPath(p[0], p[1]);
    }

    static TreeConfiguration tree(Block log, int height, Block leaves, FoliagePlacer foliage) {
        // No random extra height, so before any scaling the trunk is exactly height logs.
        return TreeFeatures.tree(log, new StraightTrunkPlacer(height, 0, 0), leaves, foliage);
    }

    static FoliagePlacer blob(int radius) {
        return new BlobFoliagePlacer(ConstantInt.of(radius), ConstantInt.of(0), 3);
    }

    /** A tree rewritten at server start under the given id, then grown on a fresh field. */
    static ServerLevel grow(String id, TreeConfiguration cfg, long seed) {
        start(Map.of(id, cfg));
        ServerLevel level = field(12);
        new ConfiguredFeature<>(Feature.TREE, cfg).place(level, RandomSource.create(seed), new BlockPos(0, GROUND + 1, 0));
        return level;
    }

    static ServerLevel growOak(int height, long seed) {
        return grow("minecraft:oak", tree(Blocks.OAK_LOG, height, Blocks.OAK_LEAVES, blob(2)), seed);
    }

    /**
     * Scans x and z from -12 to 12 and y from 64 to 111, y rising fastest; blocks outside this box
     * are never reported.
     */
    static List<BlockPos> find(Level level, Predicate<BlockState> test) {
        List<BlockPos> out = new ArrayList<>();
        for (int x = -12; x <= 12; x++)
            for (int z = -12; z <= 12; z++)
                for (int y = GROUND; y < GROUND + 48; y++)
                    if (test.test(level.getBlockState(new BlockPos(x, y, z)))) out.add(new BlockPos(x, y, z));
        return out;
    }
}
