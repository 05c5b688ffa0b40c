// Stand-in for the host.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;

public class LeavesBlock extends Block {
    public static final Property<Integer> DISTANCE = new Property<>("distance", List.of(1, 2, 3, 4, 5, 6, 7));

    public LeavesBlock(Properties props) {
        super(props);
        registerDefaultState(defaultBlockState().setValue(DISTANCE, 7));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only distance here; Minecraft's leaves also have persistent and waterlogged properties.
        builder.add(DISTANCE);
    }
}
