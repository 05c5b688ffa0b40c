// Stand-in for the host.
package net.minecraft.world.level.material;

public final class FluidState {
    /** No block here holds a fluid. */
    public static final FluidState EMPTY = new FluidState();

    private FluidState() {}
    public boolean isEmpty() { return true; }
}
