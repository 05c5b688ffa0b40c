// Stand-in for the host.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(long seed) { super(true, seed); }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xs, double ys, double zs) {
        // Goes straight to the engine, skipping the game's camera-distance and particle-setting
        // checks.
        Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, xs, ys, zs);
    }
}
