/*
 * Adds a pecking behaviour to the songbird: a synced PECKING flag and a PeckGoal that seeks,
 * reaches and taps a nearby log. canUse picks a log and a free side cell, start sends navigation
 * there, tick moves the bird until it is close, then pins it in place without gravity, sets
 * PECKING and turns it to face the log while tap sounds play until its peck time runs out. stop
 * clears the flag and gravity again. The flag is read on the client by WoodpeckerRenderer to stop
 * the flap bob while pecking.
 */
package com.welmevex.talltrees;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The woodpecker: a songbird that finds a free side of a log, moves to it, then pecks
 * at it with a tapping sound for a while before heading off.
 */
public class Woodpecker extends Songbird {
    /**
     * Synced entity data, so the server's PeckGoal can set it and clients can read it through
     * isPecking.
     */
    private static final EntityDataAccessor<Boolean> PECKING =
            SynchedEntityData.defineId(Woodpecker.class, EntityDataSerializers.BOOLEAN);

    public Woodpecker(EntityType<? extends Woodpecker> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults to false, so a newly created bird is not pecking.
        builder.define(PECKING, false);
    }

    public boolean isPecking() {
        return entityData.get(PECKING);
    }

    public void setPecking(boolean v) {
        entityData.set(PECKING, v);
    }

    /**
     * NoGravity is switched on by PeckGoal.tick and only switched off again by PeckGoal.stop.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The peck goal is not saved, so a bird saved mid-peck must not load without gravity.
        if (isPecking()) tag.putBoolean("NoGravity", false);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 2, so it runs ahead of goals with larger numbers that also need MOVE or LOOK.
        goalSelector.addGoal(2, new PeckGoal(this));
    }

    /** The tapping sound. */
    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.TAP.get();
    }

    @Override
    public int getAmbientSoundInterval() {
        // A longer gap between ambient taps than a mob's default; the pecking itself plays extra
        // taps in PeckGoal.tick.
        return 240;
    }

    /**
     * Occasionally seeks a log with an open side, moves alongside it, then pecks
     * against it (with the tap sound) for a while before moving on.
     */
    static class PeckGoal extends Goal {
        private final Woodpecker bird;
        /**
         * Checked each tick in canContinueToUse; if it stops being a log, the goal ends.
         */
        private BlockPos log; // the trunk block tapped
        private BlockPos spot; // the free block beside the trunk it pecks from
        /**
         * Ticks left for approach and pecking together; zero ends the goal.
         */
        private int timeout;
        /**
         * Length of the pecking phase, set when the bird reaches the spot.
         */
        private int peckTicks;
        /**
         * Ticks until the next tap sound during pecking.
         */
        private int nextSound;

        PeckGoal(Woodpecker bird) {
            this.bird = bird;
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Roughly a 1 in 60 chance per check, and never while the bird is hurt.
            if (bird.hurtTime > 0 || bird.getRandom().nextInt(60) != 0) return false;
            var level = bird.level();
            BlockPos origin = bird.blockPosition();
            for (int i = 0; i < 16; i++) {
                // Up to 16 samples in a box around the bird: x and z from -10 to 10, y from -4 to
                // 8.
                BlockPos c = origin.offset(
                        bird.getRandom().nextInt(21) - 10,
                        bird.getRandom().nextInt(13) - 4,
                        bird.getRandom().nextInt(21) - 10);
                if (!level.getBlockState(c).is(BlockTags.LOGS)) continue;
                for (Direction d : Direction.Plane.HORIZONTAL) {
                    BlockPos s = c.relative(d);
                    // The side cell and the one above must both be air, and the first such side in
                    // horizontal order is taken.
                    if (level.getBlockState(s).isAir() && level.getBlockState(s.above()).isAir()) {
                        log = c;
                        spot = s;
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public boolean canContinueToUse() {
            return timeout > 0 && bird.level().getBlockState(log).is(BlockTags.LOGS);
        }

        @Override
        public void start() {
            // 300 ticks in total; a bird that cannot reach the spot in time gives up.
            timeout = 300;
            peckTicks = 0;
            nextSound = 0;
            bird.getNavigation().moveTo(spot.getX() + 0.5, spot.getY() + 0.3, spot.getZ() + 0.5, 1.0);
        }

        @Override
        public boolean requiresUpdateEveryTick() {
            // Makes every countdown here run once per game tick.
            return true;
        }

        @Override
        public void tick() {
            timeout--;
            double cx = spot.getX() + 0.5, cy = spot.getY() + 0.3, cz = spot.getZ() + 0.5;
            if (!bird.isPecking()) {
                // Moving to the peck spot.
                if (bird.distanceToSqr(cx, cy, cz) > 0.6) {
                    // A new path is asked for only when the previous one has finished, not on
                    // every tick.
                    if (bird.getNavigation().isDone()) {
                        bird.getNavigation().moveTo(cx, cy, cz, 1.0);
                    }
                    return;
                }
                bird.getNavigation().stop();
                // Snaps to the exact peck point; without gravity the bird then stays there beside
                // the trunk.
                bird.setPos(cx, cy, cz);
                bird.setPecking(true);
                bird.setNoGravity(true);
                // 80 to 179 ticks of pecking.
                peckTicks = 80 + bird.getRandom().nextInt(100);
            }
            // Pecking at the trunk, facing it.
            bird.setDeltaMovement(Vec3.ZERO);
            double lx = log.getX() + 0.5, lz = log.getZ() + 0.5;
            bird.getLookControl().setLookAt(lx, log.getY() + 0.5, lz);
            // Converts the direction to the log into a yaw in degrees; for a log to the east, dx =
            // 1 and dz = 0 give atan2 = 0 and yaw = -90, which faces +x.
            float yaw = (float) (Mth.atan2(lz - cz, lx - cx) * (180F / Math.PI)) - 90.0F;
            bird.setYRot(yaw);
            bird.yBodyRot = yaw;
            bird.yHeadRot = yaw;
            // nextSound starts at 0, so the first tap plays on the first pecking tick, then every
            // 18 to 27 ticks at a pitch of 0.9 to 1.1.
            if (--nextSound <= 0) {
                bird.playSound(ModSounds.TAP.get(), 0.7F, 0.9F + bird.getRandom().nextFloat() * 0.2F);
                nextSound = 18 + bird.getRandom().nextInt(10);
            }
            if (--peckTicks <= 0) {
                // canContinueToUse then returns false, which leads to stop.
                timeout = 0; // finish and move on
            }
        }

        @Override
        public void stop() {
            bird.setPecking(false);
            // Gives gravity back so the bird can fly or fall normally again.
            bird.setNoGravity(false);
            log = null;
        }
    }
}
