// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** Fields are public so a run can read them; the host keeps them protected. */
public abstract class Particle {
    protected final ClientLevel level;
    protected final RandomSource random = RandomSource.create();
    public double xo, yo, zo, x, y, z, xd, yd, zd;
    public boolean onGround, hasPhysics = true, removed;
    public int age, lifetime;
    public float rCol = 1.0F, gCol = 1.0F, bCol = 1.0F, roll, oRoll;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = xo = x;
        this.y = yo = y;
        this.z = zo = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public abstract ParticleRenderType getRenderType();

    public abstract void tick();

    public void move(double dx, double dy, double dz) {
        // Only falling is stopped, at the level's landing height; the game collides the particle's
        // box with blocks on every axis.
        double top = hasPhysics && dy < 0 ? level.landing(x + dx, y, z + dz, dy) : Double.NaN;
        onGround = !Double.isNaN(top);
        x += dx;
        y = onGround ? top : y + dy;
        z += dz;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
}
