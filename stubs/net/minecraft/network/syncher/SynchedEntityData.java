// Stand-in for the host.
package net.minecraft.network.syncher;

import java.util.*;

/** An entity's synced values; one process here, so client and server read the same. */
public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> items;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> items) { this.items = items; }

    /**
     * Ids come from one global counter and the owner is ignored; Minecraft counts per class,
     * following the superclass chain.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) { return (T) item(key); }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        item(key);
        items.put(key, value);
    }

    private Object item(EntityDataAccessor<?> key) {
        if (!items.containsKey(key)) throw new IllegalArgumentException("Unknown data item " + key.id());
        return items.get(key);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> items = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (items.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id());
            return this;
        }

        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}
