package com.welmevex.talltrees.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A drifting leaf: it falls with a horizontal sway and a slow tumble, and is removed
 * once it lands or its lifetime runs out.
 */
public class FallingLeafParticle extends TextureSheetParticle {
    private final float phase;

    protected FallingLeafParticle(ClientLevel level, double x, double y, double z,
                                  double r, double g, double b, SpriteSet sprites) {
        // The particle starts with zero motion because tick() sets it every frame.
        super(level, x, y, z, 0, 0, 0);
        this.pickSprite(sprites);
        this.rCol = (float) r;
        this.gCol = (float) g;
        this.bCol = (float) b;
        // The lifetime is 140 to 239 ticks.
        this.lifetime = 140 + this.random.nextInt(100);
        this.quadSize = 0.07F + this.random.nextFloat() * 0.05F;
        this.hasPhysics = true; // land on blocks rather than fall through the ground
        // A random phase keeps leaves spawned together from swaying in step.
        this.phase = this.random.nextFloat() * (float) (Math.PI * 2);
        this.roll = this.random.nextFloat() * (float) (Math.PI * 2);
        // Setting oRoll equal to roll stops the first frame from interpolating from zero.
        this.oRoll = this.roll;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @Override
    public void tick() {
        // The previous position is saved before moving so rendering can interpolate.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;

        if (this.age++ < this.lifetime && !this.onGround) {
            // Drift down with a sway, tumbling as it goes.
            float t = (this.age + phase * 10.0F) * 0.12F;
            this.xd = Math.sin(t) * 0.018;
            // The z sway uses 0.8× the frequency of x, so the path wanders instead of repeating a
            // line.
            this.zd = Math.cos(t * 0.8F) * 0.014;
            // The leaf falls at a steady 0.028 blocks per tick, about 0.56 blocks per second.
            this.yd = -0.028;
            this.oRoll = this.roll;
            this.roll += (float) Math.sin(t) * 0.08F;
            this.move(this.xd, this.yd, this.zd); // collide with the ground below
        } else {
            // Landed or expired.
            this.remove();
        }
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double xs, double ys, double zs) {
            // xs, ys and zs carry the leaf colour, not velocity.
            return new FallingLeafParticle(level, x, y, z, xs, ys, zs, this.sprites);
        }
    }
}
