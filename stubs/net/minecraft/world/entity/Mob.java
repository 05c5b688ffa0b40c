// Stand-in for the host.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends Entity {
    public int hurtTime;
    public float yBodyRot, yHeadRot;
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final PathNavigation navigation;
    private final LookControl lookControl;
    private final AttributeSupplier attributes;
    private float health;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = (float) getAttributeValue(Attributes.MAX_HEALTH);
        navigation = createNavigation(level);
        lookControl = new LookControl(this);
        if (!level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    protected SoundEvent getAmbientSound() { return null; }
    public int getAmbientSoundInterval() { return 80; }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    @Override
    public boolean isAlive() { return health > 0; }

    /**
     * There is no invulnerability window here; Minecraft ignores weaker repeat hits for a short
     * while after one lands.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        health -= amount;
        hurtTime = 10;
        SoundEvent sound = health > 0 ? getHurtSound(source) : getDeathSound();
        if (sound != null) playSound(sound, 1.0F, 1.0F);
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) hurtTime--;
        // the chance of an ambient sound grows each tick until one plays, then waits the interval
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -getAmbientSoundInterval();
            SoundEvent sound = getAmbientSound();
            if (sound != null) playSound(sound, 1.0F, 1.0F);
        }
        aiStep();
    }

    public void aiStep() {
        if (!level().isClientSide) {
            goalSelector.tick();
            navigation.tick();
            lookControl.tick();
        }
        // gravity, the move, then air or ground friction
        Vec3 d = getDeltaMovement();
        if (!isNoGravity()) d = d.add(0, -0.08, 0);
        move(d);
        // Minecraft scales ground motion by 0.546 and vertical motion by 0.98; this stub uses 0.6
        // on ground and 0.91 on every axis in air.
        setDeltaMovement(onGround() ? new Vec3(d.x() * 0.6, 0, d.z() * 0.6) : d.scale(0.91));
    }
}
