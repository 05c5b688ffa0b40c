package com.welmevex.talltrees;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * All the knobs for how trees are generated.
 */
public final class Config {

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.DoubleValue HEIGHT_MULTIPLIER;
    public static final ModConfigSpec.IntValue MAX_TRUNK_HEIGHT;

    public static final ModConfigSpec.DoubleValue LEAF_SPREAD;
    public static final ModConfigSpec.DoubleValue EXTRA_LEAF_CHANCE;

    public static final ModConfigSpec.BooleanValue BRANCHES;
    public static final ModConfigSpec.DoubleValue BRANCH_CHANCE;
    public static final ModConfigSpec.IntValue MAX_BRANCHES;
    /** Chance a tree with branches also gets a ladder running up its trunk to a branch. */
    public static final ModConfigSpec.DoubleValue LADDER_CHANCE;

    public static final ModConfigSpec.DoubleValue NEST_CHANCE;
    /** Chance each nest block that ticks (in daylight) brings out a songbird. 0 = none. */
    public static final ModConfigSpec.DoubleValue BIRD_CHANCE;
    public static final ModConfigSpec.DoubleValue LITTER_CHANCE;

    /** Chance a new tree stands in a small woodland bed, with mushrooms around its foot. */
    public static final ModConfigSpec.DoubleValue MUSHROOM_CHANCE;
    /** Chance a new tree has a mossy fallen log lying nearby. */
    public static final ModConfigSpec.DoubleValue FALLEN_LOG_CHANCE;
    /** Chance a tall new tree gets a woodpecker hole in its trunk. */
    public static final ModConfigSpec.DoubleValue HOLE_CHANCE;

    public static final ModConfigSpec.BooleanValue MODDED_TREES;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> EXCLUDED;

    static {
        // Each push/pop pair puts its keys in a named section, such as height.heightMultiplier.
        // Renaming a section or key means existing config files no longer map onto it.
        var b = new ModConfigSpec.Builder();

        b.push("height");
        HEIGHT_MULTIPLIER = b.comment("How much taller trees grow. 2.0 = about double. 1.0 = vanilla height.",
                        "Trees that are already very tall (jungle giants, big oaks) grow by less than this so they stay sensible.")
                .defineInRange("heightMultiplier", 2.0, 0.5, 4.0);
        MAX_TRUNK_HEIGHT = b.comment("No tree trunk will be taller than this (vanilla trees that are already taller are left as they are).")
                .defineInRange("maxTrunkHeight", 32, 8, 80);
        b.pop();

        b.push("leaves");
        LEAF_SPREAD = b.comment("Multiplier on the width of leaf canopies. 1.0 = vanilla width.")
                .defineInRange("leafSpread", 1.4, 1.0, 2.5);
        // The top of the range is 0.8, so every leaf can never be guaranteed an extra neighbour.
        EXTRA_LEAF_CHANCE = b.comment("Chance that each leaf block gets an extra leaf next to it, giving a ragged, fuller canopy. 0 = off.")
                .defineInRange("extraLeafChance", 0.25, 0.0, 0.8);
        b.pop();

        b.push("branches");
        BRANCHES = b.comment("Oaks, dark oaks and jungle trees may grow a few side branches with a clump of leaves on the end.")
                .define("branches", true);
        BRANCH_CHANCE = b.comment("Chance that a tall enough tree grows branches at all.")
                .defineInRange("branchChance", 0.85, 0.0, 1.0);
        MAX_BRANCHES = b.comment("Most branches a single tree can grow.")
                .defineInRange("maxBranches", 4, 1, 8);
        LADDER_CHANCE = b.comment("Chance that a tree with branches also has a ladder up its trunk to a branch you can stand on (a lookout). 0 = never.")
                .defineInRange("ladderChance", 0.20, 0.0, 1.0);
        b.pop();

        b.push("nests");
        NEST_CHANCE = b.comment("Chance that a newly grown tree has a bird's nest hidden in its leaves. 0 = never.")
                .defineInRange("nestChance", 0.15, 0.0, 1.0);
        // The "at most 2 birds" here is the limit hardcoded in BirdNestBlock.randomTick.
        BIRD_CHANCE = b.comment("Chance, each time a nest is randomly updated in daylight, that a songbird hatches out of it (at most 2 birds near each nest). 0 = no birds.")
                .defineInRange("birdChance", 0.40, 0.0, 1.0);
        b.pop();

        b.push("ground");
        // The top of the range is 0.9, so some ground spots under a tree always stay bare.
        LITTER_CHANCE = b.comment("Chance that each ground spot under a new tree gets fallen leaves. 0 = none.")
                .defineInRange("litterChance", 0.30, 0.0, 0.9);
        b.pop();

        b.push("woodland");
        MUSHROOM_CHANCE = b.comment("Chance that a new tree has a podzol patch with mushrooms at its foot. 0 = never.")
                .defineInRange("mushroomChance", 0.30, 0.0, 1.0);
        FALLEN_LOG_CHANCE = b.comment("Chance that a new tree has a mossy fallen log lying nearby. 0 = never.")
                .defineInRange("fallenLogChance", 0.10, 0.0, 1.0);
        HOLE_CHANCE = b.comment("Chance that a tall new tree has a woodpecker hole in its trunk (woodpeckers live in these). 0 = never.")
                .defineInRange("woodpeckerHoleChance", 0.12, 0.0, 1.0);
        b.pop();

        b.push("compatibility");
        MODDED_TREES = b.comment("Also change trees added by other mods (any tree defined as a normal tree feature). Off by default.")
                .define("includeModdedTrees", false);
        // An empty default means no tree is excluded until the user adds entries.
        // The validator only checks that each entry is a string. Both the "namespace:path" and the
        // bare-path forms are accepted.
        EXCLUDED = b.comment("Trees to leave exactly as vanilla. Either a full id like \"minecraft:cherry\" or just a path like \"cherry\".")
                .defineListAllowEmpty("excludedTrees", List.of(), o -> o instanceof String);
        b.pop();

        // Must stay last; every define has to happen before the spec is built.
        SPEC = b.build();
    }

    private Config() {}
}
