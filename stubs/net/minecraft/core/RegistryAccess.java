// Stand-in for the host.
package net.minecraft.core;

import java.util.List;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final List<Registry<?>> registries;

    public RegistryAccess(Registry<?>... registries) { this.registries = List.of(registries); }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        for (Registry<?> r : registries) if (r.key().equals(key)) return (Registry<E>) r;
        throw new IllegalStateException("Missing registry: " + key.location());
    }
}
