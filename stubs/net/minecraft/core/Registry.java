// Stand-in for the host.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byKey.putIfAbsent(ResourceKey.create(key, id), value) != null)
            throw new IllegalStateException("Adding duplicate key " + id + " to " + key.location());
        ids.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null here; Minecraft's defaulted registries, such as blocks and items,
     * return their default entry.
     */
    public T get(ResourceLocation id) { return byKey.get(ResourceKey.create(key, id)); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return Collections.unmodifiableMap(byKey).entrySet(); }
}
