package com.welmevex.talltrees;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Forest detail around tree trunks: a mushroom patch of podzol with red/brown
 * mushrooms, a fallen log lying on the ground, and a woodpecker hole on the trunk.
 */
public class WoodlandDecorator extends TreeDecorator {
    private final BlockStateProvider trunk;
    private final double mushroomChance;
    private final double logChance;
    private final double holeChance;

    /**
     * Each chance is compared with nextDouble(), which lies in [0, 1), so 0 disables that feature
     * and 1 or more always applies it.
     */
    public WoodlandDecorator(BlockStateProvider trunk, double mushroomChance, double logChance, double holeChance) {
        this.trunk = trunk;
        this.mushroomChance = mushroomChance;
        this.logChance = logChance;
        this.holeChance = holeChance;
    }

    @Override
    protected TreeDecoratorType<?> type() {
        return TreeDecoratorType.TRUNK_VINE;
    }

    @Override
    public void place(Context ctx) {
        List<BlockPos> logs = ctx.logs();
        if (logs.isEmpty()) return;
        RandomSource r = ctx.random();
        BlockPos base = logs.get(0); // lowest trunk log

        // The three features roll independently, so one tree can get all of them. The rolls draw
        // from r in this order, so reordering them changes the result for the same seed.
        if (r.nextDouble() < mushroomChance) mushrooms(ctx, base, r);
        if (r.nextDouble() < logChance) fallenLog(ctx, base, r);
        if (r.nextDouble() < holeChance) woodpeckerHole(ctx, logs, base, r);
    }

    /** A small scatter of mushrooms on podzol patches next to the trunk. */
    private void mushrooms(Context ctx, BlockPos base, RandomSource r) {
        // This makes 2 to 5 attempts. An attempt that finds no free spot places nothing, so fewer
        // mushrooms can appear.
        int n = 2 + r.nextInt(4);
        for (int i = 0; i < n; i++) {
            // Offsets run from −2 to 2 on each axis, a 5×5 square around the trunk.
            int dx = r.nextInt(5) - 2, dz = r.nextInt(5) - 2;
            // The centre column is the trunk itself.
            if (dx == 0 && dz == 0) continue;
            // Base height is tried first, then one up, then one down, so ground with a one-block
            // step still gets a mushroom.
            for (int dy : new int[] {0, 1, -1}) {
                BlockPos pos = base.offset(dx, dy, dz);
                if (free(ctx, pos) && soil(ctx, pos.below())) {
                    // The podzol is laid before the mushroom, and soil() has already passed for
                    // this cell.
                    patch(ctx, pos.below(), r);
                    ctx.setBlock(pos, r.nextBoolean()
                            ? Blocks.RED_MUSHROOM.defaultBlockState()
                            : Blocks.BROWN_MUSHROOM.defaultBlockState());
                    // Only one mushroom is placed per attempt.
                    break;
                }
            }
        }
    }

    /** Podzol at the centre and on some of the soil cells around it. */
    private void patch(Context ctx, BlockPos centre, RandomSource r) {
        ctx.setBlock(centre, Blocks.PODZOL.defaultBlockState());
        for (Direction d : Direction.Plane.HORIZONTAL) {
            BlockPos p = centre.relative(d);
            // Each of the four neighbours turns to podzol with a one-in-three chance, and only
            // where it is soil with a free cell above.
            if (r.nextInt(3) == 0 && soil(ctx, p) && free(ctx, p.above())) {
                ctx.setBlock(p, Blocks.PODZOL.defaultBlockState());
            }
        }
    }

    /**
     * A fallen log: a length of trunk block laid horizontally a few blocks away from
     * the trunk, with moss carpet on top and moss on the ground beside it.
     */
    private void fallenLog(Context ctx, BlockPos base, RandomSource r) {
        Direction out = Direction.Plane.HORIZONTAL.getRandomDirection(r);
        // The log lies perpendicular to the outward direction, so it runs beside the trunk instead
        // of pointing at it.
        Direction along = out.getClockWise();
        // The log starts 4 to 6 blocks out and is 3 to 5 blocks long.
        int dist = 4 + r.nextInt(3);
        int len = 3 + r.nextInt(3);
        BlockPos start = base.relative(out, dist); // at the base's height

        // Try heights near the base in turn; take the first where every cell is free
        // and rests on soil.
        List<BlockPos> cells = null;
        // The whole row shares one height, so the ground under every cell must sit at that same
        // level.
        for (int dy : new int[] {0, 1, -1, 2, -2}) {
            List<BlockPos> row = new ArrayList<>();
            boolean ok = true;
            // The loop stops at the first unsuitable cell.
            for (int k = 0; k < len && ok; k++) {
                BlockPos p = start.relative(along, k).above(dy);
                if (free(ctx, p) && soil(ctx, p.below())) row.add(p);
                else ok = false;
            }
            if (ok) {
                cells = row;
                break;
            }
        }
        if (cells == null) return; // nowhere roughly level to lie down

        for (BlockPos p : cells) {
            BlockState s = trunk.getState(r, p);
            // A provider state without an AXIS property is placed unrotated.
            if (s.hasProperty(RotatedPillarBlock.AXIS)) {
                // The pillar axis is turned to match the row. For example, a row running east gets
                // axis X.
                s = s.setValue(RotatedPillarBlock.AXIS, along.getAxis());
            }
            ctx.setBlock(p, s);
            // There is a 70% chance of moss carpet on each log cell.
            if (r.nextInt(10) < 7 && free(ctx, p.above())) {
                ctx.setBlock(p.above(), Blocks.MOSS_CARPET.defaultBlockState());
            }
            // A patch of moss on the ground along either side of the log.
            for (Direction side : new Direction[] {out, out.getOpposite()}) {
                // The sides are out and its opposite, which flank the log along its length.
                BlockPos g = p.relative(side);
                if (r.nextBoolean() && soil(ctx, g.below()) && free(ctx, g)) {
                    ctx.setBlock(g.below(), Blocks.MOSS_BLOCK.defaultBlockState());
                    // There is a 60% chance of carpet on the new moss block. This replaces grass
                    // or fern, which free() allows.
                    if (r.nextInt(10) < 6) ctx.setBlock(g, Blocks.MOSS_CARPET.defaultBlockState());
                }
            }
        }
    }

    /** A woodpecker hole in a trunk log (not a branch), via the matching hole block. */
    private void woodpeckerHole(Context ctx, List<BlockPos> logs, BlockPos base, RandomSource r) {
        // The trunk column: logs sharing the base's x/z.
        Set<BlockPos> column = new HashSet<>();
        for (BlockPos p : logs) {
            // Only logs directly above the base count, so branches at other x/z are ignored.
            if (p.getX() == base.getX() && p.getZ() == base.getZ()) column.add(p);
        }
        int height = column.size();
        if (height < 8) return; // trunk too short

        // For a trunk of 10 logs, lo is base+3 and hi is base+7 (10 × 0.7 = 7). For 8 logs, hi is
        // base+5.
        int lo = base.getY() + 3, hi = base.getY() + Math.max(4, (int) (height * 0.7));
        BlockPos pos = new BlockPos(base.getX(), lo + r.nextInt(hi - lo + 1), base.getZ());
        // The column may have gaps, and if the chosen height is not a trunk log, no hole is made.
        if (!column.contains(pos)) return;

        Block log = trunk.getState(r, pos).getBlock();
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(log);
        if (key == null) return;
        // Hole blocks are looked up by registry path alone, so the namespace plays no part.
        DeferredHolder<Block, Block> hole = ModBlocks.HOLES.get(key.getPath());
        if (hole == null) return;

        Direction face = Direction.Plane.HORIZONTAL.getRandomDirection(r);
        BlockPos front = pos.relative(face);
        // The opening must face air.
        if (!ctx.level().isStateAtPosition(front, s -> s.isAir())) return;

        ctx.setBlock(pos, hole.get().defaultBlockState().setValue(WoodpeckerHoleBlock.FACING, face));
    }

    private static boolean free(Context ctx, BlockPos pos) {
        // Short grass and fern count as free, so features overwrite them.
        return ctx.level().isStateAtPosition(pos,
                s -> s.isAir() || s.is(Blocks.SHORT_GRASS) || s.is(Blocks.FERN));
    }

    private static boolean soil(Context ctx, BlockPos pos) {
        return ctx.level().isStateAtPosition(pos, s -> s.is(BlockTags.DIRT));
    }
}
