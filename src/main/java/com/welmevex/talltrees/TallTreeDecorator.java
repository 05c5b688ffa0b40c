package com.welmevex.talltrees;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extra tree details: spreads a few leaves off the crown, grows short branches
 * off the upper trunk (the first one may get a ladder lookout), places a bird's
 * nest in the leaves and scatters leaf litter on the ground around the trunk.
 */
public class TallTreeDecorator extends TreeDecorator
{
    private final BlockStateProvider trunk;
    private final BlockStateProvider foliage;
    private final Supplier<BlockState> nest;
    private final boolean spreadLeaves;
    private final boolean branches;
    private final double spreadChance;
    private final double branchChance;
    private final int maxBranches;
    private final double nestChance;
    private final Supplier<BlockState> leafLitter;
    private final double ladderChance;
    private final double litterChance;

    public TallTreeDecorator(BlockStateProvider trunk, BlockStateProvider foliage,
            Supplier<BlockState> nest, boolean spreadLeaves, double spreadChance,
            boolean branches, double branchChance, int maxBranches, double nestChance,
            Supplier<BlockState> leafLitter, double ladderChance, double litterChance)
    {
        this.trunk = trunk;
        this.foliage = foliage;
        this.nest = nest;
        this.spreadLeaves = spreadLeaves;
        this.spreadChance = spreadChance;
        this.branches = branches;
        this.branchChance = branchChance;
        this.maxBranches = maxBranches;
        this.nestChance = nestChance;
        this.leafLitter = leafLitter;
        this.ladderChance = ladderChance;
        this.litterChance = litterChance;
    }

    @Override
    protected TreeDecoratorType<?> type()
    {
        return TreeDecoratorType.TRUNK_VINE; // reuses a vanilla decorator type
    }

    @Override
    public void place(Context ctx)
    {
        List<BlockPos> logs = ctx.logs();
        List<BlockPos> leaves = ctx.leaves();
        // Every step uses logs.get(0) as the trunk base, so a tree without logs returns here
        // before any random draws.
        if (logs.isEmpty()) return;
        RandomSource r = ctx.random();
        // Cells this decorator placed: branch logs, ladders and added leaves. Later leaf
        // placements skip them, and the nest never lands on one.
        Set<BlockPos> used = new HashSet<>();

        // 1. Spread leaves: for a fraction of the leaf cells, add a leaf on a
        //    random side or below.
        if (spreadLeaves && spreadChance > 0.0)
            for (BlockPos leaf : leaves)
                if (r.nextDouble() < spreadChance) {
                    // One draw in five goes down. The other four split evenly over the horizontal
                    // faces, so each face gets about a fifth.
                    Direction d = r.nextInt(5) == 0 ? Direction.DOWN
                            : Direction.Plane.HORIZONTAL.getRandomDirection(r);
                    // putLeaf only fills air, so a spread never replaces a log or an existing
                    // leaf.
                    putLeaf(ctx, leaf.relative(d), r, used);
                }

        // 2. Branches: short stubs off the upper trunk, each ending in a leaf
        //    clump. The first branch grown may get a ladder lookout.
        if (branches && r.nextDouble() < branchChance)
        {
            List<BlockPos> trunkLogs = new ArrayList<>();
            // trunkLogs is filled even when no branch grows, and the lookout ladder measures
            // against it.
            Lookout lookout = growBranches(ctx, logs, r, used, trunkLogs);
            // Only logged when ladders are enabled, and it shares the 25-message cap.
            if (lookout == null && ladderChance > 0)
                ladderLog("no branch grown (tree too short or branches blocked) at {}", logs.get(0));
            // The ladder draw happens only after a branch grew. The overall odds are branchChance
            // times ladderChance, before any blocking.
            if (lookout != null && ladderChance > 0 && r.nextDouble() < ladderChance)
                buildLookout(ctx, lookout, trunkLogs, logs.get(0).getY(), r, used);
        }

        // 3. Bird's nest: replaces a leaf that has a block above it and an open
        //    side or bottom.
        if (nestChance > 0.0 && !leaves.isEmpty() && r.nextDouble() < nestChance) {
            // At most 30 random picks, and repeats are possible. If none qualifies, the tree gets
            // no nest.
            for (int attempt = 0; attempt < 30; attempt++) {
                BlockPos spot = leaves.get(r.nextInt(leaves.size()));
                // A leaf with air above is skipped so the nest stays covered. Cells in used are
                // skipped too, such as a ladder that replaced a leaf, and so are cleared leaves.
                if (isAir(ctx, spot) || isAir(ctx, spot.above()) || used.contains(spot)) continue;
                boolean exposed = isAir(ctx, spot.below());
                for (Direction d : Direction.Plane.HORIZONTAL) exposed |= isAir(ctx, spot.relative(d));
                if (!exposed) continue;
                ctx.setBlock(spot, nest.get());
                break;
            }
        }

        // 4. Leaf litter on the ground around the trunk.
        if (litterChance > 0) scatterLitter(ctx, logs, leaves, r);
    }

    /** Scatter leaf litter in a circle around the trunk, sized to the canopy,
     *  only on open cells that sit directly on dirt. */
    private void scatterLitter(Context ctx, List<BlockPos> logs, List<BlockPos> leaves, RandomSource r) {
        // Litter heights are measured from this log's Y.
        BlockPos root = logs.get(0);
        // Radius follows the canopy's horizontal extent, clamped to 3..6.
        int extent = 0;
        for (BlockPos leaf : leaves)
            extent = Math.max(extent, Math.max(Math.abs(leaf.getX() - root.getX()), Math.abs(leaf.getZ() - root.getZ())));
        // A canopy reaching 4 blocks out gives radius 4. No leaves gives 3, and a reach of 9 is
        // held to 6.
        int radius = Math.max(3, Math.min(6, extent));
        Set<BlockPos> trunk = new HashSet<>(logs);
        int[] dys = { 0, 1, -1 }; // try the base level first, then one above, then one below
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // The +1 rounds the circle out. For radius 3, (3,1) passes (10 ≤ 10) and (3,2)
                // fails (13).
                if (dx * dx + dz * dz > radius * radius + 1) continue;
                // One roll per column, not per height, so each column gets litter with probability
                // litterChance at most.
                if (r.nextDouble() >= litterChance) continue;
                for (int dy : dys) {
                    BlockPos pos = root.offset(dx, dy, dz);
                    if (trunk.contains(pos)) continue;
                    boolean open = ctx.level().isStateAtPosition(pos,
                            s -> s.isAir() || s.is(Blocks.SHORT_GRASS) || s.is(Blocks.FERN));
                    boolean directlyOnGround = ctx.level().isStateAtPosition(pos.below(),
                            s -> s.is(BlockTags.DIRT));
                    if (open && directlyOnGround) {
                        ctx.setBlock(pos, leafLitter.get());
                        // At most one litter per column, taken in the order base, one above, one
                        // below.
                        break;
                    }
                }
            }
        }
    }

    /** Direction and height of the first branch grown. */
    private record Lookout(Direction dir, int y) {}

    private Lookout growBranches(Context ctx, List<BlockPos> logs, RandomSource r,
            Set<BlockPos> used, List<BlockPos> trunkOut)
    {
        Lookout first = null;
        BlockPos root = logs.get(0);
        int ground = root.getY(), topY = ground;
        List<BlockPos> trunk = new ArrayList<>();
        // Logs within one block of the root count as trunk, which covers 2x2 and 3x3 trunks.
        // Branch logs further out are ignored.
        for (BlockPos l : logs)
            if (Math.abs(l.getX() - root.getX()) <= 1 && Math.abs(l.getZ() - root.getZ()) <= 1) {
                trunk.add(l);
                topY = Math.max(topY, l.getY());
            }
        trunkOut.addAll(trunk);
        // Inclusive count: logs from y=64 to y=73 give height 10.
        int height = topY - ground + 1;
        // Short trees get no branches.
        if (height < 7) return null;
        // For ground 64 and height 10: from = 69, to = 71.
        int from = ground + (int) (height * 0.5);          // only the upper half forks
        int to = topY - 2;                              // stay two below the top
        if (to < from) return null;
        // Height 10 gives a cap of 1 + 4/3 = 2, so n is 1 or 2. The outer max keeps the nextInt
        // bound at least 1, so there is always one attempt, even when maxBranches ≤ 0.
        int n = 1 + r.nextInt(Math.max(1, Math.min(maxBranches, 1 + (height - 6) / 3)));
        List<Direction> dirs = new ArrayList<>();
        for (Direction d : Direction.Plane.HORIZONTAL) dirs.add(d); // vary the face per tree
        // Collections.shuffle needs a java.util.Random. Seeding it from r keeps the order tied to
        // the tree's random source.
        Collections.shuffle(dirs, new Random(r.nextLong()));
        // There are at most four branches, one per horizontal face, so two branches never share a
        // face.
        for (int i = 0; i < n && i < dirs.size(); i++) {
            Direction dir = dirs.get(i);
            int y = from + r.nextInt(to - from + 1);
            // The trunk log at this height furthest toward the branch direction.
            BlockPos log = null;
            int best = Integer.MIN_VALUE;
            for (BlockPos l : trunk)
                if (l.getY() == y) {
                    // The projection on the direction picks the outermost log of a wide trunk. On
                    // a tie the first log found is kept.
                    int score = l.getX() * dir.getStepX() + l.getZ() * dir.getStepZ();
                    if (score > best) { best = score; log = l; }
                }
            // With no trunk log at that height, the branch is dropped and still counts against n.
            if (log == null) continue;
            BlockPos b1 = log.relative(dir);
            BlockPos tip = b1.relative(dir);
            BlockPos end = tip;
            boolean upturned = r.nextBoolean();
            BlockPos b2 = upturned ? tip.above() : null;
            // Every cell is checked before any is set, so a branch is placed whole or not at all.
            if (!canBranch(ctx, b1) || !canBranch(ctx, tip) || (upturned && !canBranch(ctx, b2))) continue;
            ctx.setBlock(b1, logState(ctx, b1, r, dir.getAxis()));
            // An upturned tip stands vertical to carry the log above it.
            ctx.setBlock(tip, logState(ctx, tip, r, upturned ? Direction.Axis.Y : dir.getAxis()));
            used.add(b1);
            used.add(tip);
            if (upturned) {
                ctx.setBlock(b2, logState(ctx, b2, r, Direction.Axis.Y));
                used.add(b2);
                end = b2;
            }
            // Clear leaves above the branch so it isn't buried in the crown.
            clearLeaves(ctx, b1.above());
            clearLeaves(ctx, b1.above(2));
            clearLeaves(ctx, end.above());
            clearLeaves(ctx, end.above(2));
            // Leaf clump around the branch end, after the clearing, so it keeps its top.
            leafClump(ctx, end, r, used);
            // This holds the first branch actually placed, with the height of its trunk log.
            if (first == null) first = new Lookout(dir, y);
        }
        return first;
    }

    /** Ladder diagnostics, limited to the first 25 messages. */
    private static final Logger LOG = LoggerFactory.getLogger("talltrees");
    /**
     * Static, so the 25-message cap is shared by every instance and thread for the life of the
     * process.
     */
    private static final AtomicInteger LADDER_LOGS = new AtomicInteger();

    private static void ladderLog(String msg, Object... args) {
        if (LADDER_LOGS.incrementAndGet() <= 25) LOG.info("Must Have Taller Trees ladder: " + msg, args);
    }

    /** Tries a ladder on a random side beside the lookout branch; if that fails,
     *  tries the opposite side, and logs the reasons if both fail. */
    private void buildLookout(Context ctx, Lookout lk, List<BlockPos> trunk,
            int ground, RandomSource r, Set<BlockPos> used)
    {
        // The ladder goes on a face at right angles to the branch, so it never runs into the
        // branch itself.
        Direction side = r.nextBoolean() ? lk.dir().getClockWise() : lk.dir().getCounterClockWise();
        Direction[] sides = { side, side.getOpposite() };
        String why = "";
        for (Direction dlad : sides) {
            String fail = tryLadder(ctx, lk, dlad, trunk, ground, r, used);
            // The opposite side is tried only when the first fails.
            if (fail == null) return; // built
            why += " [" + dlad + ": " + fail + "]";
        }
        ladderLog("could not build at {} ->{}",
                trunk.isEmpty() ? BlockPos.ZERO : trunk.get(0), why);
    }

    /** A ladder column on the given side of the trunk from the base to one above
     *  the lookout height, plus a log beside it toward the branch. Returns null on
     *  success, else a human-readable reason for the log. */
    private String tryLadder(Context ctx, Lookout lk, Direction dlad,
            List<BlockPos> trunk, int ground, RandomSource r, Set<BlockPos> used)
    {
        List<BlockPos> cells = new ArrayList<>();
        // Ground 64 and lookout y 70 give 8 ladder cells, up to y=71.
        for (int y = ground; y <= lk.y() + 1; y++) {
            BlockPos best = null;
            int bs = Integer.MIN_VALUE;
            for (BlockPos l : trunk)
                if (l.getY() == y) {
                    int score = l.getX() * dlad.getStepX() + l.getZ() * dlad.getStepZ();
                    if (score > bs) { bs = score; best = l; }
                }
            // Cells are only collected here, so a failure at any height leaves the world
            // untouched.
            if (best == null) return "no trunk log at y=" + y;
            BlockPos cell = best.relative(dlad);
            if (!canBranch(ctx, cell)) return "blocked at y=" + y + " by " + describe(ctx, cell);
            cells.add(cell);
        }
        // A log next to the ladder at branch height, toward the branch direction.
        BlockPos corner = cells.get(lk.y() - ground).relative(lk.dir());
        if (!canBranch(ctx, corner)) return "corner blocked by " + describe(ctx, corner);
        // Facing dlad, the ladder hangs on the trunk log it was measured from.
        BlockState face = Blocks.LADDER.defaultBlockState()
                .setValue(HorizontalDirectionalBlock.FACING, dlad);
        // Mark the ladder and the log as used so later passes leave them alone.
        for (BlockPos l : cells) { ctx.setBlock(l, face); used.add(l.immutable()); }
        ctx.setBlock(corner, logState(ctx, corner, r, lk.dir().getAxis()));
        used.add(corner.immutable());
        // Clear leaves above the ladder top and the corner log.
        BlockPos top = cells.get(cells.size() - 1);
        clearLeaves(ctx, top.above());
        clearLeaves(ctx, top.above(2));
        clearLeaves(ctx, corner.above());
        clearLeaves(ctx, corner.above(2));
        // Successes count toward the 25-message cap as well.
        ladderLog("built {} blocks tall at {}", cells.size(), cells.get(0));
        return null;
    }

    /** Remove a leaf block at the given cell, if there is one. */
    private static void clearLeaves(Context ctx, BlockPos pos) {
        // Only leaves are removed. Logs, ladders and other blocks stay.
        if (ctx.level().isStateAtPosition(pos, s -> s.is(BlockTags.LEAVES)))
            ctx.setBlock(pos, Blocks.AIR.defaultBlockState());
    }

    /** A little canopy of leaves around and above a fork's end. */
    private void leafClump(Context ctx, BlockPos c, RandomSource r, Set<BlockPos> used) {
        for (int dy = -1; dy <= 1; dy++)
            for (int dx = -2; dx <= 2; dx++)
                for (int dz = -2; dz <= 2; dz++) {
                    // dy counts double, which flattens the clump. Cells at d 4 or 5 are dropped
                    // one time in four, so the rim is ragged; (2,1,0) gives d = 5.
                    int d = dx * dx + dz * dz + dy * dy * 2;
                    // This also keeps the cell under the branch end free of leaves.
                    boolean core = dx == 0 && dz == 0 && dy <= 0; // the stub itself
                    if (d > 5 || core || (d >= 4 && r.nextInt(4) == 0)) continue;
                    putLeaf(ctx, c.offset(dx, dy, dz), r, used);
                }
        putLeaf(ctx, c.above(2), r, used);
    }

    private BlockState logState(Context ctx, BlockPos pos, RandomSource r, Direction.Axis axis) {
        // The axis is set only when the provided state has one. Other blocks are placed as
        // provided.
        BlockState s = trunk.getState(r, pos);
        if (s.hasProperty(RotatedPillarBlock.AXIS))
            s = s.setValue(RotatedPillarBlock.AXIS, axis);
        return s;
    }

    private void putLeaf(Context ctx, BlockPos pos, RandomSource r, Set<BlockPos> used) {
        // used also keeps cells whose leaf was cleared after placement from being refilled.
        if (used.contains(pos) || !isAir(ctx, pos)) return;
        BlockState s = foliage.getState(r, pos);
        // Distance 1 so the added leaves don't decay.
        if (s.hasProperty(LeavesBlock.DISTANCE))
            s = s.setValue(LeavesBlock.DISTANCE, 1);
        ctx.setBlock(pos, s);
        used.add(pos.immutable());
    }

    private static boolean isAir(Context ctx, BlockPos pos) {
        return ctx.level().isStateAtPosition(pos, s -> s.isAir());
    }

    /** A branch or ladder cell: air, leaves, replaceable blocks without fluid, or
     *  ground cover. */
    private static boolean canBranch(Context ctx, BlockPos pos) {
        // Replaceable blocks count only without fluid, so water stops a branch or ladder.
        return ctx.level().isStateAtPosition(pos, s -> s.isAir()
                || s.is(BlockTags.LEAVES)
                || (s.canBeReplaced() && s.getFluidState().isEmpty())
                || isGroundCover(s));
    }

    /** Ground-cover plants and leaf litter, matched by block id. */
    private static boolean isGroundCover(BlockState s) {
        String p = describeBlock(s);
        // Substring match on the id path in any namespace, so modded blocks with these words
        // count. Snow must match exactly, so snow_block does not, and mushroom must end the id, so
        // mushroom blocks and stems do not.
        return p.contains("leaf_litter") || p.contains("wildflowers") || p.contains("bush")
                || p.contains("dry_grass") || p.contains("petals") || p.endsWith("mushroom")
                || p.contains("fallen_leaves") || p.equals("snow");
    }

    private static String describeBlock(BlockState s) {
        return BuiltInRegistries.BLOCK.getKey(s.getBlock()).getPath();
    }

    private static String describe(Context ctx, BlockPos pos) {
        String[] out = { "?" };
        // isStateAtPosition is only used to read the state. The result is ignored, and "?" stays
        // if the predicate is never run.
        ctx.level().isStateAtPosition(pos, st -> { out[0] = describeBlock(st); return true; });
        return out[0];
    }

}
