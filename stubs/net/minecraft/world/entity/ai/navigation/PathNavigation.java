// Stand-in for the host.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Straight towards the target, on foot (across the ground only); done on arrival. */
public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        this.speed = speed;
        // Always true here, whereas Minecraft's navigation returns false when it cannot build a
        // path to the point.
        return true;
    }

    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
    protected boolean flying() { return false; }

    public void tick() {
        if (target == null) return;
        Vec3 to = target.subtract(mob.position());
        if (!flying()) to = new Vec3(to.x(), 0, to.z());
        double step = speed * mob.getAttributeValue(flying() ? Attributes.FLYING_SPEED : Attributes.MOVEMENT_SPEED);
        boolean arrived = to.length() <= step;
        Vec3 d = arrived ? to : to.normalize().scale(step);
        mob.setDeltaMovement(flying() ? d : new Vec3(d.x(), mob.getDeltaMovement().y(), d.z()));
        if (arrived) stop();
    }
}
