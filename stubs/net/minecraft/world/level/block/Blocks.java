// Stand-in for the host.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
    /**
     * Plain Block objects here, where Minecraft uses dedicated subclasses for air, grass, fern,
     * mushrooms, ladder and carpet, with their own shapes and behaviour.
     */
    public static final Block AIR = register("air", new Block(Properties.of().air().replaceable().noCollission()));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()), BlockTags.DIRT);
    public static final Block DIRT = register("dirt", new Block(Properties.of()), BlockTags.DIRT);
    public static final Block PODZOL = register("podzol", new Block(Properties.of()), BlockTags.DIRT);
    public static final Block MOSS_BLOCK = register("moss_block", new Block(Properties.of()), BlockTags.DIRT);
    public static final Block MOSS_CARPET = register("moss_carpet", new Block(Properties.of()));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Properties.of().replaceable().noCollission()));
    public static final Block FERN = register("fern", new Block(Properties.of().replaceable().noCollission()));
    public static final Block RED_MUSHROOM = register("red_mushroom", new Block(Properties.of().noCollission()));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", new Block(Properties.of().noCollission()));
    public static final Block LADDER = register("ladder", new Block(Properties.of().noOcclusion()) {
        @Override
        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(HorizontalDirectionalBlock.FACING);
        }
    });
    public static final Block OAK_LOG = log("oak_log");
    public static final Block SPRUCE_LOG = log("spruce_log");
    public static final Block BIRCH_LOG = log("birch_log");
    public static final Block MANGROVE_LOG = log("mangrove_log");
    public static final Block OAK_LEAVES = leaves("oak_leaves");
    public static final Block SPRUCE_LEAVES = leaves("spruce_leaves");
    public static final Block BIRCH_LEAVES = leaves("birch_leaves");
    public static final Block MANGROVE_LEAVES = leaves("mangrove_leaves");

    private Blocks() {}

    private static Block log(String name) {
        return register(name, new RotatedPillarBlock(Properties.of()), BlockTags.LOGS);
    }

    private static Block leaves(String name) {
        return register(name, new LeavesBlock(Properties.of().noOcclusion()), BlockTags.LEAVES);
    }

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        // Tags are bound in code here; Minecraft fills block tags from data when they load.
        for (TagKey<Block> tag : tags) tag.bind(block);
        return block;
    }
}
