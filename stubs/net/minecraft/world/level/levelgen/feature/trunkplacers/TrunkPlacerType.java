// Stand-in for the host.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

/**
 * Holds no codec, unlike Minecraft's type.
 */
public final class TrunkPlacerType<P extends TrunkPlacer> {
    public static final TrunkPlacerType<StraightTrunkPlacer> STRAIGHT_TRUNK_PLACER = new TrunkPlacerType<>();
}
