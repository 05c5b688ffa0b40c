/*
 * Registers the songbird and woodpecker entity types in the "talltrees" namespace. Both are in the
 * ambient mob category and use the same tracking range.
 */
package com.welmevex.talltrees;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            BuiltInRegistries.ENTITY_TYPE, "talltrees");

    /**
     * sized gives the hitbox width and height in blocks. clientTrackingRange is measured in chunks
     * and sets how far away clients still receive updates.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Songbird>> SONGBIRD = ENTITIES.register(
            "songbird",
            () -> EntityType.Builder.of(Songbird::new, MobCategory.AMBIENT)
                    .sized(0.4f, 0.4f)
                    .clientTrackingRange(8)
                    .build("songbird"));

    public static final DeferredHolder<EntityType<?>, EntityType<Woodpecker>> WOODPECKER = ENTITIES.register(
            "woodpecker",
            () -> EntityType.Builder.of(Woodpecker::new, MobCategory.AMBIENT)
                    .sized(0.4f, 0.45f)
                    .clientTrackingRange(8)
                    .build("woodpecker"));

    private ModEntities() {}
}
