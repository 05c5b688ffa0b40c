// Stand-in for the host.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_BROWN = new MapColor(), PLANT = new MapColor(), WOOD = new MapColor();
}
