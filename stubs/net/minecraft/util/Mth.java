// Stand-in for the host.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

    private Mth() {}
    public static int floor(double v) { return (int) Math.floor(v); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    /**
     * Exact here; Minecraft uses a lookup table.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }
}
