/*
 * Grows single trees on a flat test field and checks where the mod's decorations land: extra
 * leaves, branches with a ladder, bird nests, leaf litter, mushrooms, fallen logs and woodpecker
 * holes. Before each test every setting goes back to its default and every decoration chance drops
 * to zero. Each test then raises only the chances it checks, so a matching block in the scan can
 * come only from that decoration. Trees come from Host, which starts a server holding the tree's
 * configuration before placing it at the origin, and Host.find scans the grown area. The negative
 * checks repeat the growth with a short trunk, a conifer, a birch or a mangrove.
 */
package com.welmevex.talltrees;

import static com.welmevex.talltrees.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.SpruceFoliagePlacer;
import org.junit.jupiter.api.*;

/** Canopy and woodland details on grown trees; each test turns on only what it looks at. */
class DecoratorTest {
    @BeforeEach
    void onlyWhatEachTestTurnsOn() throws Exception {
        // Defaults come back first so that the zeroing below is not undone; a chance a test raises
        // then holds only for that test.
        Host.reset();
        Config.EXTRA_LEAF_CHANCE.set(0.0);
        Config.BRANCHES.set(false);
        Config.NEST_CHANCE.set(0.0);
        Config.LITTER_CHANCE.set(0.0);
        Config.MUSHROOM_CHANCE.set(0.0);
        Config.FALLEN_LOG_CHANCE.set(0.0);
        Config.HOLE_CHANCE.set(0.0);
    }

    /**
     * A log lying along X or Z; grown trunks stand along Y, so only added wood such as branches or
     * fallen logs matches.
     */
    private static boolean branch(BlockState s) {
        return s.is(BlockTags.LOGS) && s.getValue(RotatedPillarBlock.AXIS) != Direction.Axis.Y;
    }

    /**
     * Six logs under a spruce canopy of radius 2, registered as minecraft:spruce before it grows.
     */
    private static ServerLevel spruce(long seed) {
        SpruceFoliagePlacer foliage = new SpruceFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), ConstantInt.of(2));
        return grow("minecraft:spruce", tree(Blocks.SPRUCE_LOG, 6, Blocks.SPRUCE_LEAVES, foliage), seed);
    }

    @Test
    void extraLeavesOnlyIntoAirAndNotOnConifers() {
        // Height and spread at 1.0 keep the rewritten oak's logs where the unregistered reference
        // tree has them, which the log comparison at the end checks.
        Config.HEIGHT_MULTIPLIER.set(1.0);
        Config.LEAF_SPREAD.set(1.0);
        Config.EXTRA_LEAF_CHANCE.set(0.8);
        // The same oak with the same seed, never passed through a server start, so no decorator
        // touches it; it is the reference canopy.
        ServerLevel vanilla = field(12);
        new ConfiguredFeature<>(Feature.TREE, tree(Blocks.OAK_LOG, 6, Blocks.OAK_LEAVES, blob(2)))
                .place(vanilla, RandomSource.create(1), new BlockPos(0, GROUND + 1, 0));
        ServerLevel level = growOak(6, 1);
        // Leaves at distance 1 are taken as the added ones, and each must stand where the
        // reference tree left air, so extra leaves replace nothing.
        List<BlockPos> added = find(level, s -> s.is(BlockTags.LEAVES) && s.getValue(LeavesBlock.DISTANCE) == 1);
        assertFalse(added.isEmpty());
        added.forEach(p -> assertTrue(vanilla.getBlockState(p).isAir(), p::toString));
        // find scans both levels in the same order, so equal lists mean the trunk is unchanged.
        assertEquals(find(vanilla, s -> s.is(BlockTags.LOGS)), find(level, s -> s.is(BlockTags.LOGS)));

        Config.EXTRA_LEAF_CHANCE.set(0.8);
        // Even at a chance of 0.8 a spruce gets no leaf of distance 1.
        assertTrue(find(spruce(1), s -> s.is(BlockTags.LEAVES) && s.getValue(LeavesBlock.DISTANCE) == 1).isEmpty());
    }

    @Test
    void branchesOnlyOnTallBroadleavesWithALookoutLadder() {
        Config.BRANCHES.set(true);
        Config.BRANCH_CHANCE.set(1.0);
        Config.LADDER_CHANCE.set(1.0);
        // Six logs become 12 under the default multiplier, tall enough for branches.
        ServerLevel level = growOak(6, 3);
        assertFalse(find(level, DecoratorTest::branch).isEmpty());
        List<BlockPos> ladders = find(level, s -> s.is(Blocks.LADDER));
        assertFalse(ladders.isEmpty());
        // find walks x, then z, then y upward, so the first ladder is the lowest in its column; it
        // must stand at 65, just above the grass.
        assertEquals(GROUND + 1, ladders.get(0).getY(), "the ladder starts on the ground");
        for (BlockPos p : ladders) {
            Direction facing = level.getBlockState(p).getValue(HorizontalDirectionalBlock.FACING);
            // A ladder faces away from the block it hangs on, so the block opposite its facing
            // must be a log.
            assertTrue(level.getBlockState(p.relative(facing.getOpposite())).is(BlockTags.LOGS), "hung on the trunk");
        }

        // Three logs become 6, below the height branches need; spruce and birch get none even at
        // full height.
        assertTrue(find(growOak(3, 3), DecoratorTest::branch).isEmpty(), "6 logs is too short");
        assertTrue(find(spruce(3), DecoratorTest::branch).isEmpty());
        assertTrue(find(grow("minecraft:birch", tree(Blocks.BIRCH_LOG, 6, Blocks.BIRCH_LEAVES, blob(2)), 3),
                DecoratorTest::branch).isEmpty());
    }

    @Test
    void theNestIsCoveredWithAnOpenSide() {
        Config.NEST_CHANCE.set(1.0);
        ServerLevel level = growOak(6, 4);
        List<BlockPos> nests = find(level, s -> s.is(ModBlocks.BIRD_NEST.get()));
        // Exactly one nest, even at a chance of 1.0.
        assertEquals(1, nests.size());
        BlockPos nest = nests.get(0);
        // Covered: the block right above the nest must not be air.
        assertFalse(level.getBlockState(nest.above()).isAir());
        // Open: at least one of the sides below, north, east, south or west is air; up is left out
        // because it must be covered.
        assertTrue(List.of(Direction.DOWN, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST).stream()
                .anyMatch(d -> level.getBlockState(nest.relative(d)).isAir()));
    }

    @Test
    void litterOnlyOnDirtAndNeverUnderMangroves() {
        Config.LITTER_CHANCE.set(0.9);
        TreeConfiguration oak = tree(Blocks.OAK_LOG, 6, Blocks.OAK_LEAVES, blob(2));
        // The oak is registered here and placed by hand below, because grow would lay a fresh
        // field and lose the moss.
        start(Map.of("minecraft:oak", oak));
        ServerLevel level = field(12);
        // west of the trunk the ground is moss carpet, which is no dirt
        for (int x = -12; x < 0; x++)
            for (int z = -12; z <= 12; z++) level.setBlockAndUpdate(new BlockPos(x, GROUND, z), Blocks.MOSS_CARPET.defaultBlockState());
        new ConfiguredFeature<>(Feature.TREE, oak).place(level, RandomSource.create(5), new BlockPos(0, GROUND + 1, 0));
        List<BlockPos> litter = find(level, s -> s.is(ModBlocks.FALLEN_LEAVES.get()));
        assertFalse(litter.isEmpty());
        // Grass blocks are in the dirt tag, so litter east of the trunk passes, while litter on
        // moss carpet would fail.
        for (BlockPos p : litter) assertTrue(level.getBlockState(p.below()).is(BlockTags.DIRT), p::toString);
        // None west of the trunk, where x is negative and the ground is moss.
        assertTrue(litter.stream().noneMatch(p -> p.getX() < 0));

        // thin, walk-through, and placing a block there replaces it
        BlockPos p = litter.get(0);
        // One pixel thick: the outline tops out at 1/16 of a block.
        assertEquals(1 / 16.0, level.getBlockState(p).getShape(level, p).maxY());
        assertTrue(level.getBlockState(p).getCollisionShape(level, p).isEmpty());
        // Using the nest item on the litter itself, face UP, must put the nest in the litter's own
        // cell rather than the one above, which shows the litter is replaceable.
        ModBlocks.BIRD_NEST_ITEM.get().useOn(new UseOnContext(level, p, Direction.UP));
        assertTrue(level.getBlockState(p).is(ModBlocks.BIRD_NEST.get()));

        // The same shape in mangrove wood, at a chance of 0.9, gives no litter at all.
        ServerLevel mangrove = grow("minecraft:mangrove", tree(Blocks.MANGROVE_LOG, 6, Blocks.MANGROVE_LEAVES, blob(2)), 5);
        assertTrue(find(mangrove, s -> s.is(ModBlocks.FALLEN_LEAVES.get())).isEmpty());
    }

    @Test
    void mushroomsStandOnPodzolAndFallenLogsLieOnLevelGround() {
        Config.MUSHROOM_CHANCE.set(1.0);
        Config.FALLEN_LOG_CHANCE.set(1.0);
        // Branches stay off, so any horizontal log found here can only be a fallen one.
        ServerLevel level = growOak(6, 6);
        List<BlockPos> mushrooms = find(level, s -> s.is(Blocks.RED_MUSHROOM) || s.is(Blocks.BROWN_MUSHROOM));
        assertFalse(mushrooms.isEmpty());
        mushrooms.forEach(p -> assertTrue(level.getBlockState(p.below()).is(Blocks.PODZOL)));
        List<BlockPos> fallen = find(level, DecoratorTest::branch);
        // The horizontal logs found number 3 to 5 in total.
        assertTrue(fallen.size() >= 3 && fallen.size() <= 5, fallen::toString);
        for (BlockPos p : fallen) {
            // Each lies at 65, one above the grass, on a dirt-tagged block, so none hangs over a
            // gap.
            assertEquals(GROUND + 1, p.getY());
            assertTrue(level.getBlockState(p.below()).is(BlockTags.DIRT));
        }
    }

    @Test
    void woodpeckerHolesOfTheRightWoodFaceAirOnTallTrunksOnly() {
        Config.HOLE_CHANCE.set(1.0);
        int found = 0;
        // Holes vary by seed, so ten seeds are tried and only the total must be above zero, while
        // every hole found must meet each rule.
        for (long seed = 0; seed < 10; seed++) {
            ServerLevel level = spruce(seed);
            for (BlockPos p : find(level, s -> s.getBlock() instanceof WoodpeckerHoleBlock)) {
                BlockState hole = level.getBlockState(p);
                // The hole block must be the one registered under spruce_log, the wood of the tree
                // it sits in.
                assertSame(ModBlocks.HOLES.get("spruce_log").get(), hole.getBlock());
                assertTrue(level.getBlockState(p.relative(hole.getValue(WoodpeckerHoleBlock.FACING))).isAir());
                // The OR of x and z is 0 only when both are 0, which is the trunk column at the
                // origin.
                assertEquals(0, p.getX() | p.getZ(), "in the trunk");
                found++;
            }
            // Three logs become 6, too short for holes; mangroves get none at any seed.
            assertTrue(find(growOak(3, seed), s -> s.getBlock() instanceof WoodpeckerHoleBlock).isEmpty(), "6 logs");
            assertTrue(find(grow("minecraft:mangrove", tree(Blocks.MANGROVE_LOG, 6, Blocks.MANGROVE_LEAVES, blob(2)), seed),
                    s -> s.getBlock() instanceof WoodpeckerHoleBlock).isEmpty());
        }
        assertTrue(found > 0);
    }
}
