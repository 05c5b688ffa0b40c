package com.welmevex.talltrees;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

/**
 * A small ambient bird that flits about the trees and chirps. It comes in four colours and
 * hatches from a {@link BirdNestBlock}.
 */
public class Songbird extends Mob {
    /**
     * 0 robin, 1 blue tit, 2 sparrow, 3 bluebird; synced so the renderer can pick the texture.
     */
    private static final EntityDataAccessor<Integer> VARIANT =
            SynchedEntityData.defineId(Songbird.class, EntityDataSerializers.INT);

    /** Wing beat, read by the renderers: the angle and its speed, with last tick's values. */
    public float flap, oFlap, flapSpeed, oFlapSpeed;

    public Songbird(EntityType<? extends Songbird> type, Level level) {
        super(type, level);
        setVariant(random.nextInt(4));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 4.0)
                .add(Attributes.FLYING_SPEED, 0.4)
                .add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
    }

    public int getVariant() {
        return entityData.get(VARIANT);
    }

    public void setVariant(int v) {
        entityData.set(VARIANT, v);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Variant", getVariant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setVariant(tag.getInt("Variant"));
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void registerGoals() {
        // Fleeing comes first; the woodpecker's peck goal sits between the two at 2.
        goalSelector.addGoal(1, new FlyGoal(this, true));
        goalSelector.addGoal(3, new FlyGoal(this, false));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The wings speed up while the bird is in the air and settle once it is on the ground.
        oFlap = flap;
        oFlapSpeed = flapSpeed;
        flapSpeed = Mth.clamp(flapSpeed + (onGround() ? -0.3F : 0.3F), 0.0F, 1.0F);
        flap += flapSpeed * 1.2F;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.CHIRP.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.DEATH.get();
    }

    /**
     * Flies to a random open cell nearby: now and then when left alone, or at once and faster when
     * hurt (fleeing).
     */
    static class FlyGoal extends Goal {
        private final Songbird bird;
        private final boolean flee;
        private BlockPos target;

        FlyGoal(Songbird bird, boolean flee) {
            this.bird = bird;
            this.flee = flee;
            setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // A bird left alone sets off about once in 40 checks.
            if (flee ? bird.hurtTime <= 0 : bird.getRandom().nextInt(40) != 0) return false;
            int range = flee ? 12 : 8;
            // Up to 10 samples, x and z within the range, y from -2 to +4; the first air cell wins.
            for (int i = 0; i < 10; i++) {
                BlockPos c = bird.blockPosition().offset(
                        bird.getRandom().nextInt(2 * range + 1) - range,
                        bird.getRandom().nextInt(7) - 2,
                        bird.getRandom().nextInt(2 * range + 1) - range);
                if (bird.level().getBlockState(c).isAir()) {
                    target = c;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            return !bird.getNavigation().isDone();
        }

        @Override
        public void start() {
            bird.getNavigation().moveTo(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5, flee ? 1.6 : 1.0);
        }
    }
}
