// Stand-in for the host.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelSimulatedReader, BlockGetter {
    public final boolean isClientSide;
    public final RandomSource random;
    /** The sounds played, in order, so that a run can list them. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected long dayTime;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> state) {
        return state.test(getBlockState(pos));
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos.immutable(), state);
        // Always true here; Minecraft returns false when the block cannot be set, such as outside
        // the build height.
        return true;
    }

    /**
     * Goes by day time alone here, whereas Minecraft's isDay goes by sky darkness and the
     * dimension.
     */
    public boolean isDay() { return dayTime % 24000 < 12000; }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.isAlive() && box.contains(e.position())) out.add(type.cast(e));
        return out;
    }

    /** Where a fall from y by dy rests on a collision shape, or NaN. */
    public double landing(double x, double y, double z, double dy) {
        BlockPos pos = BlockPos.containing(x, y + dy, z);
        VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
        double top = pos.getY() + shape.maxY();
        return !shape.isEmpty() && y + dy < top ? top : Double.NaN;
    }
}
