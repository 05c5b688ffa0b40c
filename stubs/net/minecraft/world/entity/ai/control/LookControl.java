// Stand-in for the host.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(double x, double y, double z) { wanted = new Vec3(x, y, z); }

    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.subtract(mob.position());
        // Snaps at once; Minecraft turns a limited step per tick.
        mob.yHeadRot = (float) (Mth.atan2(d.z(), d.x()) * (180F / Math.PI)) - 90.0F;
        mob.setXRot((float) -(Mth.atan2(d.y(), Math.sqrt(d.x() * d.x() + d.z() * d.z())) * (180F / Math.PI)));
        wanted = null;
    }
}
