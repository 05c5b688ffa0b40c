/*
 * Tests the rewrite that a server start applies to registered tree configurations: trunk heights,
 * canopy sizes, which trees change, and what happens to one that fails. Each test builds fresh
 * configurations with Host.tree, passes them through Host.start, then reads the changed placers
 * directly without growing a tree.
 */
package com.welmevex.talltrees;

import static com.welmevex.talltrees.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import java.util.stream.*;

import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.*;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import org.junit.jupiter.api.*;

class TreeScalerTest {
    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    private static TreeConfiguration oak(int height) {
        return tree(Blocks.OAK_LOG, height, Blocks.OAK_LEAVES, blob(2));
    }

    /**
     * Samples the trunk placer with seeds 0 to 99 and keeps the distinct heights, so one element
     * means a fixed height and two mean it varies between two values.
     */
    private static Set<Integer> heights(TreeConfiguration cfg) {
        return IntStream.range(0, 100).map(i -> cfg.trunkPlacer.getTreeHeight(RandomSource.create(i))).boxed().collect(Collectors.toSet());
    }

    @Test
    void trunksGrowByTheMultiplierUpToEightThenByLessUpToTheCap() {
        TreeConfiguration h6 = oak(6), h10 = oak(10), h20 = oak(20), h40 = oak(40);
        // Made-up paths in the minecraft namespace are rewritten too, as the checks below expect.
        start(Map.of("minecraft:a", h6, "minecraft:b", h10, "minecraft:c", h20, "minecraft:d", h40));
        // From the expected numbers: 6 doubles to 12; 20 gives 32, the first 8 logs becoming 16
        // and the other 12 adding 16; 10 gives 18 or 19, about 16 plus 2 × 4/3; 40 stays 40, at
        // the cap.
        assertEquals(Set.of(12), heights(h6));
        assertEquals(Set.of(18, 19), heights(h10));
        assertEquals(Set.of(32), heights(h20));
        assertEquals(Set.of(40), heights(h40));

        // New configurations are needed because later starts leave rewritten ones alone. At 0.5, 5
        // gives 2 or 3 around 2.5, and 1 stays 1, so no trunk drops below one log.
        Config.HEIGHT_MULTIPLIER.set(0.5);
        TreeConfiguration h5 = oak(5), h1 = oak(1);
        start(Map.of("minecraft:e", h5, "minecraft:f", h1));
        assertEquals(Set.of(2, 3), heights(h5));
        assertEquals(Set.of(1), heights(h1));
    }

    @Test
    void canopiesWidenOncePerSharedPlacerAndConifersGrowTaller() {
        FoliagePlacer shared = blob(2);
        SpruceFoliagePlacer spruce = new SpruceFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), ConstantInt.of(2));
        PineFoliagePlacer pine = new PineFoliagePlacer(ConstantInt.of(1), ConstantInt.of(0), ConstantInt.of(4));
        start(Map.of("minecraft:a", tree(Blocks.OAK_LOG, 5, Blocks.OAK_LEAVES, shared),
                "minecraft:b", tree(Blocks.OAK_LOG, 5, Blocks.OAK_LEAVES, shared),
                "minecraft:spruce", tree(Blocks.SPRUCE_LOG, 5, Blocks.SPRUCE_LEAVES, spruce),
                "minecraft:pine", tree(Blocks.SPRUCE_LOG, 5, Blocks.SPRUCE_LEAVES, pine)));
        RandomSource r = RandomSource.create(0);
        // 2 × 1.4 = 2.8 rounds to 3; widening the shared placer once per tree using it would reach
        // 4.
        assertEquals(3, shared.foliageRadius(r, 0), "2 x 1.4, once");
        assertEquals(3, spruce.foliageRadius(r, 0));
        // Spruce canopy height is the trunk height minus its bare part, so 20 − 6 = 14 shows the
        // bare part of 2 became 6.
        assertEquals(20 - 6, spruce.foliageHeight(r, 20, null), "the bare trunk of 2 scaled by 3");
        assertEquals(6, pine.foliageHeight(r, 20, null), "4 scaled by 1.5");
    }

    @Test
    void onlyAllowedTreesChangeOnceAndAFailingTreeStaysVanilla() {
        TreeConfiguration oak = oak(5), modded = oak(5), birch = oak(5), cherry = oak(5), moddedCherry = oak(5);
        // Its foliageRadius calls nextInt with the trunk height as bound, which throws for a bound
        // of zero or below; this tree is expected to stay vanilla.
        TreeConfiguration broken = tree(Blocks.OAK_LOG, 5, Blocks.OAK_LEAVES, new FoliagePlacer(ConstantInt.of(2), ConstantInt.of(0)) {
            @Override
            public int foliageRadius(RandomSource random, int trunkHeight) {
                return random.nextInt(trunkHeight);
            }

            @Override
            public int foliageHeight(RandomSource random, int height, TreeConfiguration config) {
                return 3;
            }
        });
        // Kept to show later that the failed tree still holds this very trunk placer.
        TrunkPlacer brokenTrunk = broken.trunkPlacer;
        // A full id excludes only that tree; a bare path like cherry excludes that path in every
        // namespace, as the last check shows.
        Config.EXCLUDED.set(List.of("minecraft:birch", "cherry"));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Log output is caught from System.err, and the finally restores the real stream even if
        // start throws.
        System.setErr(new PrintStream(log, true));
        try {
            start(Map.of("minecraft:oak", oak, "othermod:oak", modded, "minecraft:birch", birch, "minecraft:cherry", cherry,
                    "minecraft:broken", broken));
        } finally {
            System.setErr(err);
        }
        // Only minecraft:oak changes: a scaled trunk and two decorators. othermod:oak is skipped
        // while modded trees are off, birch and cherry are excluded, and broken keeps its trunk.
        assertInstanceOf(ScaledTrunkPlacer.class, oak.trunkPlacer);
        assertEquals(2, oak.decorators.size());
        for (TreeConfiguration vanilla : List.of(modded, birch, cherry, broken)) assertTrue(vanilla.decorators.isEmpty());
        assertSame(brokenTrunk, broken.trunkPlacer);
        assertTrue(log.toString().contains("Changed 1 tree types (1 left as vanilla because of errors)"), log.toString());

        TrunkPlacer scaled = oak.trunkPlacer;
        // Passing the same oak again must keep its trunk object and add no second pair of
        // decorators.
        start(Map.of("minecraft:oak", oak));
        assertSame(scaled, oak.trunkPlacer, "a second run changes nothing");
        assertEquals(2, oak.decorators.size());

        Config.MODDED_TREES.set(true);
        // With modded trees on, the oak skipped earlier now changes.
        start(Map.of("othermod:oak", modded, "othermod:cherry", moddedCherry));
        assertEquals(2, modded.decorators.size());
        assertTrue(moddedCherry.decorators.isEmpty(), "a bare path is excluded in every namespace");
    }
}
