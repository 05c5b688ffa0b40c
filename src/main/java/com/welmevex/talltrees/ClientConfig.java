/*
 * Builds a NeoForge config spec holding two purely visual client options: a toggle for falling
 * leaves and how many spots are checked per tick.
 */
package com.welmevex.talltrees;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-only preferences (things that are purely visual, no gameplay effect).
 */
public final class ClientConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue FALLING_LEAVES;
    public static final ModConfigSpec.IntValue FALLING_LEAF_RATE;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        FALLING_LEAVES = b.comment("Leaves occasionally drift down from tree canopies.")
                .define("fallingLeaves", true);
        // The spec limits the value to 0 to 20, and the default is 3.
        FALLING_LEAF_RATE = b.comment("How many random spots near you are checked each tick for a leaf to drop. "
                        + "0 = none, higher = more leaves.")
                .defineInRange("fallingLeafRate", 3, 0, 20);
        // build() runs only after both define calls, so the spec contains both values; assigning
        // them in the static block lets the fields stay final.
        SPEC = b.build();
    }

    private ClientConfig() {}
}
