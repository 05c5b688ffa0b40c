// Stand-in for the host.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<Property<?>, Comparable<?>> defaults;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;

    private StateDefinition(O owner, Map<Property<?>, Comparable<?>> defaults, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.defaults = defaults;
        this.factory = factory;
    }

    /**
     * Builds one state from each property's first value on each call, whereas Minecraft
     * precomputes every combination of values and returns a shared state.
     */
    public S any() { return factory.apply(owner, defaults); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Comparable<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props) properties.put(p, p.getPossibleValues().get(0));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, Map.copyOf(properties), factory);
        }
    }
}
