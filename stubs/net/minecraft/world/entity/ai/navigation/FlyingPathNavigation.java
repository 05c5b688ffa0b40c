// Stand-in for the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Straight through the air; gravity is off while under way. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    public boolean moveTo(double x, double y, double z, double speed) {
        mob.setNoGravity(true);
        return super.moveTo(x, y, z, speed);
    }

    @Override
    public void stop() {
        super.stop();
        mob.setNoGravity(false);
    }

    @Override
    protected boolean flying() { return true; }
}
