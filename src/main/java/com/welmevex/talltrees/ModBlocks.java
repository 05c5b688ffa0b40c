/*
 * Declares the mod's blocks and items through deferred registers in the "talltrees" namespace.
 * Every entry is a supplier that only runs when the registry event fires. Items look up blocks and
 * entity types through holders, so nothing is resolved while this class is loading. HOLES adds one
 * woodpecker hole block for each listed wood type, keyed by its log name. groundCover holds the
 * properties shared by non-solid cover blocks.
 */
package com.welmevex.talltrees;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, "talltrees");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, "talltrees");

    /**
     * noOcclusion is needed because the nest's shape is smaller than a full block. With
     * PushReaction.DESTROY, a piston breaks the nest instead of moving it.
     */
    public static final DeferredHolder<Block, Block> BIRD_NEST = BLOCKS.register("bird_nest",
            () -> new BirdNestBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_BROWN)
                    .strength(0.3f)
                    .sound(SoundType.GRASS)
                    .noOcclusion()
                    .randomTicks()
                    .pushReaction(PushReaction.DESTROY)));

    public static final DeferredHolder<Block, Block> FALLEN_LEAVES = BLOCKS.register("fallen_leaves",
            () -> new GroundCoverBlock(groundCover(MapColor.PLANT), 1.0));

    /**
     * BIRD_NEST.get() runs inside the supplier, so it is resolved when items register, after
     * blocks already exist.
     */
    public static final DeferredHolder<Item, Item> BIRD_NEST_ITEM = ITEMS.register("bird_nest",
            () -> new BlockItem(BIRD_NEST.get(), new Item.Properties()));

    /**
     * The egg gets the SONGBIRD holder instead of the entity type, because the type is not built
     * until entity registration.
     */
    public static final DeferredHolder<Item, Item> SONGBIRD_SPAWN_EGG = ITEMS.register("songbird_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.SONGBIRD, 0xB5651D, 0xE8A25A, new Item.Properties()));

    /** one hole block per log type, keyed by the log's id path */
    public static final Map<String, DeferredHolder<Block, Block>> HOLES = new LinkedHashMap<>();
    static {
        // For example, "oak" registers "woodpecker_hole_oak" under the key "oak_log". The
        // LinkedHashMap keeps these eight entries in this order.
        for (String wood : new String[]{"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry"}) {
            HOLES.put(wood + "_log", BLOCKS.register("woodpecker_hole_" + wood,
                    () -> new WoodpeckerHoleBlock(BlockBehaviour.Properties.of()
                            .mapColor(MapColor.WOOD).strength(2.0f).sound(SoundType.WOOD)
                            .ignitedByLava().randomTicks())));
        }
    }

    public static final DeferredHolder<Item, Item> WOODPECKER_SPAWN_EGG = ITEMS.register("woodpecker_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.WOODPECKER, 0x1E1E1E, 0xCC2222, new Item.Properties()));

    /**
     * Cover built this way has no collision, breaks instantly, and can be overwritten by placing
     * another block in its space.
     */
    private static BlockBehaviour.Properties groundCover(MapColor color) {
        return BlockBehaviour.Properties.of()
                .mapColor(color)
                .instabreak()
                .sound(SoundType.GRASS)
                .noCollission()
                .noOcclusion()
                .replaceable()
                .pushReaction(PushReaction.DESTROY);
    }

    private ModBlocks() {}
}
