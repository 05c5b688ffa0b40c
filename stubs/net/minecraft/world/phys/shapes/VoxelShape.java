// Stand-in for the host.
package net.minecraft.world.phys.shapes;

/**
 * Holds a single box, where Minecraft's shapes can join many.
 */
public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0), BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);

    public boolean isEmpty() { return maxX <= minX || maxY <= minY || maxZ <= minZ; }
}
