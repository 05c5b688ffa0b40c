// Stand-in for the host.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** The stand-in draws nothing, so a sprite is its texture's name. */
@FunctionalInterface
public interface SpriteSet {
    ResourceLocation get(RandomSource random);
}
