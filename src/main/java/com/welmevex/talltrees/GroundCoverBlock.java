package com.welmevex.talltrees;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A thin layer lying on the ground, such as fallen leaves. Collision and replacing come from the
 * properties it is given.
 */
public class GroundCoverBlock extends Block {
    public static final MapCodec<GroundCoverBlock> CODEC = simpleCodec(props -> new GroundCoverBlock(props, 1.0));

    private final VoxelShape shape;

    /** height is in pixels, 16 to the block. */
    public GroundCoverBlock(BlockBehaviour.Properties props, double height) {
        super(props);
        this.shape = Block.box(0, 0, 0, 16, height, 16);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return shape;
    }
}
