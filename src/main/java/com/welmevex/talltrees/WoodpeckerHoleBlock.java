package com.welmevex.talltrees;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;

/**
 * A trunk log with a hole in the side that FACING points to. Now and then a {@link Woodpecker}
 * comes out of it.
 */
public class WoodpeckerHoleBlock extends HorizontalDirectionalBlock {
    public static final MapCodec<WoodpeckerHoleBlock> CODEC = simpleCodec(WoodpeckerHoleBlock::new);

    public WoodpeckerHoleBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The same rules as a nest: daytime only, BIRD_CHANCE per tick, and at most two woodpeckers
        // within 20 blocks.
        if (!level.isDay() || random.nextDouble() >= Config.BIRD_CHANCE.get()) return;
        if (level.getEntitiesOfClass(Woodpecker.class, new AABB(pos).inflate(20)).size() >= 2) return;

        // The bird comes out in front of the opening, if that cell is air.
        BlockPos front = pos.relative(state.getValue(FACING));
        if (level.getBlockState(front).isAir()) {
            ModEntities.WOODPECKER.get().spawn(level, front, MobSpawnType.NATURAL);
        }
    }
}
