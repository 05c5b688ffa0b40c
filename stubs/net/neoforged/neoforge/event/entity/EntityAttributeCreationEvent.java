// Stand-in for the host.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends Mob>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends Mob>, AttributeSupplier> map) { this.map = map; }

    /**
     * Takes only Mob types, where NeoForge accepts any LivingEntity type.
     */
    public void put(EntityType<? extends Mob> entity, AttributeSupplier supplier) {
        if (map.putIfAbsent(entity, supplier) != null) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
    }
}
