/*
 * A nest block with a small fixed box shape that can spawn songbirds from random ticks. On a tick
 * it first needs daytime, a random roll below Config.BIRD_CHANCE and fewer than two Songbird
 * entities nearby. It then checks the six neighbouring positions, starting at a random one, and
 * spawns a bird in the first air block.
 */
package com.welmevex.talltrees;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A small woven nest on branches. Occasionally hosts a {@link Songbird}.
 */
public class BirdNestBlock extends Block {
    /**
     * Block.box takes pixel units from 0 to 16, so this is a 10 by 10 pixel base centred on the
     * block (3 to 13 on x and z) and 5 pixels tall.
     */
    private static final VoxelShape SHAPE = Block.box(3, 0, 3, 13, 5, 13);
    /**
     * The order only matters for the rotation below; for example, start = 4 checks WEST, DOWN, UP,
     * NORTH, EAST, SOUTH.
     */
    private static final Direction[] SIDES = {Direction.UP, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.DOWN};

    public static final MapCodec<BirdNestBlock> CODEC = simpleCodec(BirdNestBlock::new);

    public BirdNestBlock(BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        return true;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // nextDouble returns a value in [0, 1), so a chance of 0 never passes and a chance of 1 or
        // more always passes.
        if (!level.isDay() || random.nextDouble() >= Config.BIRD_CHANCE.get()) return;
        // new AABB(pos) is the nest's unit cube, and inflating it by 20 on every side gives a box
        // 41 blocks wide.
        if (level.getEntitiesOfClass(Songbird.class, new AABB(pos).inflate(20)).size() >= 2) return;

        // spawn the bird on the first free (air) side, starting from a random one;
        // if no side is free, nothing spawns
        int start = random.nextInt(SIDES.length);
        for (int i = 0; i < SIDES.length; i++) {
            // The modulo wraps the index; with start = 4 and i = 3, (4 + 3) % 6 = 1 picks NORTH.
            BlockPos q = pos.relative(SIDES[(start + i) % SIDES.length]);
            if (level.getBlockState(q).isAir()) {
                ModEntities.SONGBIRD.get().spawn(level, q, MobSpawnType.NATURAL);
                return;
            }
        }
    }
}
