/*
 * Supplies attribute sets for the mod's two entity types when the creation event fires; both reuse
 * the songbird's attributes.
 */
package com.welmevex.talltrees;

import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

/** Registers our entities' attributes. */
public final class ModEvents {

    private ModEvents() {}

    public static void attributes(EntityAttributeCreationEvent e) {
        e.put(ModEntities.SONGBIRD.get(), Songbird.createAttributes().build());
        e.put(ModEntities.WOODPECKER.get(), Songbird.createAttributes().build());
    }
}
