// Stand-in for the host.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final boolean hasCollision, isRandomlyTicking, replaceable, air;

    protected BlockBehaviour(Properties props) {
        hasCollision = props.hasCollision;
        isRandomlyTicking = props.isRandomlyTicking;
        replaceable = props.replaceable;
        air = props.air;
    }

    protected abstract MapCodec<? extends Block> codec();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return VoxelShape.BLOCK;
    }

    protected boolean isRandomlyTicking(BlockState state) { return isRandomlyTicking; }
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** Only collision, random ticks, replacing and air play a part here. */
    public static class Properties {
        private boolean hasCollision = true, isRandomlyTicking, replaceable, air;

        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor color) { return this; }
        /**
         * The value is dropped, so no hardness or blast resistance is kept, whereas the game sets
         * both from it.
         */
        public Properties strength(float strength) { return this; }
        public Properties instabreak() { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties ignitedByLava() { return this; }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties randomTicks() {
            isRandomlyTicking = true;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        public Properties air() {
            air = true;
            return this;
        }
    }
}
