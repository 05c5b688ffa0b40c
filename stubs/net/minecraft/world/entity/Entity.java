// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot;
    private boolean onGround, noGravity;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }
    public void tick() { tickCount++; }
    public Vec3 position() { return position; }
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x, dy = getY() - y, dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }

    /**
     * Only downward movement is checked against the level; Minecraft collides on every axis.
     */
    public void move(Vec3 d) {
        double y = getY() + d.y();
        double top = d.y() < 0 ? level.landing(getX() + d.x(), getY(), getZ() + d.z(), d.y()) : Double.NaN;
        onGround = !Double.isNaN(top);
        setPos(getX() + d.x(), onGround ? top : y, getZ() + d.z());
    }

    public boolean onGround() { return onGround; }
    /**
     * Ignored here; Minecraft stores the yaw.
     */
    public void setYRot(float yRot) {}
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    /**
     * Always true; Minecraft returns false once removed.
     */
    public boolean isAlive() { return true; }
    /**
     * Only records the event; volume, pitch and silence are ignored.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.sounds.add(sound); }

    /**
     * Writes only NoGravity and subclass data; Minecraft also saves position, motion and rotation.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putBoolean("NoGravity", noGravity);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        noGravity = tag.getBoolean("NoGravity");
        readAdditionalSaveData(tag);
    }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
}
