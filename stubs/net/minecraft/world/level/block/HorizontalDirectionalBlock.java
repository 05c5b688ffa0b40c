// Stand-in for the host.
package net.minecraft.world.level.block;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * A new property object here; in Minecraft this is the shared horizontal facing property.
     */
    public static final Property<Direction> FACING =
            new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));

    protected HorizontalDirectionalBlock(Properties props) { super(props); }

    @Override
    protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
