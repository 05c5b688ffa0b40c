// Stand-in for the host.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType GRASS = new SoundType(), WOOD = new SoundType();
}
