// Stand-in for the host.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(long seed) { super(false, seed); }
    public void setDayTime(long time) { dayTime = time; }
}
