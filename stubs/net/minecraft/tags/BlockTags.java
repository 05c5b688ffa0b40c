// Stand-in for the host.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> DIRT = create("dirt");
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> LOGS = create("logs");

    private BlockTags() {}

    private static TagKey<Block> create(String name) {
        return new TagKey<>(ResourceLocation.withDefaultNamespace(name));
    }
}
