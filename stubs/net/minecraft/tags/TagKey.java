// Stand-in for the host.
package net.minecraft.tags;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

/** A tag and its members, which the host binds from its data at start. */
public final class TagKey<T> {
    private final Set<T> members = Collections.newSetFromMap(new IdentityHashMap<>());

    public TagKey(ResourceLocation location) {}
    public void bind(T value) { members.add(value); }
    public boolean contains(T value) { return members.contains(value); }
}
