package com.welmevex.talltrees;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.MegaPineFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.PineFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.SpruceFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

import org.slf4j.Logger;

/**
 * Finds every configured tree feature allowed by the config and rewrites it: a taller
 * trunk, a wider canopy, and extra decorators (leaves, branches, nests, leaf litter,
 * mushrooms, fallen logs and woodpecker holes).
 */
public final class TreeScaler {
    private static final Logger LOG = LogUtils.getLogger();

    /** trees whose id contains one of these words get no extra branches */
    private static final String[] NO_BRANCH_WORDS = {"birch", "acacia", "mangrove", "fancy", "mega", "cherry", "azalea"};

    private TreeScaler() {}

    /**
     * Walks every configured feature once; a failing tree is counted and logged without stopping
     * the rest.
     */
    public static void apply(MinecraftServer server) {
        Registry<ConfiguredFeature<?, ?>> reg = server.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE);
        // Identity, not equality: several features can share one foliage placer, and widening it
        // once per feature would compound the spread, while distinct placers with equal values
        // must each be handled.
        Set<Object> seenFoliage = Collections.newSetFromMap(new IdentityHashMap<>());
        int done = 0, failed = 0;
        for (var e : reg.entrySet()) {
            if (!(e.getValue().config() instanceof TreeConfiguration cfg)) continue;
            ResourceLocation id = e.getKey().location();
            if (!allowed(id)) continue;
            try {
                if (scale(id, cfg, seenFoliage)) done++;
            } catch (Throwable t) {
                // count the failure and report it
                failed++;
                LOG.warn("[Must Have Taller Trees] Could not change tree {} - it will stay as vanilla.", id, t);
            }
        }
        LOG.info("[Must Have Taller Trees] Changed {} tree types ({} left as vanilla because of errors).", done, failed);
    }

    private static boolean allowed(ResourceLocation id) {
        // Other namespaces only with MODDED_TREES on. An exclusion matches the full id or the bare
        // path, and a bare path excludes that name in every namespace.
        if (!id.getNamespace().equals("minecraft") && !Config.MODDED_TREES.get()) return false;
        for (String s : Config.EXCLUDED.get()) {
            if (s.equals(id.toString()) || s.equals(id.getPath())) return false;
        }
        return true;
    }

    private static boolean scale(ResourceLocation id, TreeConfiguration cfg, Set<Object> seenFoliage) throws Exception {
        // Makes a second run skip trees whose trunk is already wrapped, so heights and decorators
        // are not applied twice.
        if (cfg.trunkPlacer instanceof ScaledTrunkPlacer) return false; // already handled

        double mult = Config.HEIGHT_MULTIPLIER.get();
        FoliagePlacer fp = cfg.foliagePlacer;
        boolean spruce = fp instanceof SpruceFoliagePlacer;
        boolean pine = fp instanceof PineFoliagePlacer;
        boolean conifer = spruce || pine || fp instanceof MegaPineFoliagePlacer;

        // scale the leaf canopy (once per shared foliage placer)
        if (seenFoliage.add(fp)) {
            double spread = Config.LEAF_SPREAD.get();
            if (spread > 1.0) widenRadius(fp, spread);
            // Never below 1, so the canopy never shrinks; mult 2 scales spruce values by 3 and
            // pine values by 1.5.
            if (spruce) scaleDeclared(fp, SpruceFoliagePlacer.class, Math.max(1.0, mult * 1.5));
            if (pine) scaleDeclared(fp, PineFoliagePlacer.class, Math.max(1.0, 1.0 + (mult - 1.0) * 0.5));
        }

        String path = id.getPath();
        boolean branchOk = Config.BRANCHES.get() && !conifer;
        // Substring match, so e.g. "mega" also blocks every id containing it.
        for (String w : NO_BRANCH_WORDS) if (path.contains(w)) branchOk = false;

        // canopy decorator: extra leaves (not on conifers), branches, nests, ladders and
        // leaf litter (none under mangroves)
        double extra = Config.EXTRA_LEAF_CHANCE.get();
        TallTreeDecorator deco = new TallTreeDecorator(cfg.trunkProvider, cfg.foliageProvider,
                () -> ModBlocks.BIRD_NEST.get().defaultBlockState(),
                !conifer && extra > 0, extra,
                branchOk, Config.BRANCH_CHANCE.get(), Config.MAX_BRANCHES.get(),
                Config.NEST_CHANCE.get(),
                () -> ModBlocks.FALLEN_LEAVES.get().defaultBlockState(),
                Config.LADDER_CHANCE.get(),
                path.contains("mangrove") ? 0 : Config.LITTER_CHANCE.get());
        List<TreeDecorator> list = new ArrayList<>(cfg.decorators);
        list.add(deco);
        // mushrooms, fallen logs and woodpecker holes (no holes on mangroves)
        list.add(new WoodlandDecorator(cfg.trunkProvider,
                Config.MUSHROOM_CHANCE.get(),
                Config.FALLEN_LOG_CHANCE.get(),
                path.contains("mangrove") ? 0 : Config.HOLE_CHANCE.get()));
        // The copy leaves the old decorator list untouched; this assumes it is the first declared
        // List field on the configuration.
        setByType(cfg, List.class, list);
        // scale the trunk height, last, so a tree that fails above keeps its vanilla trunk
        setByType(cfg, TrunkPlacer.class,
                new ScaledTrunkPlacer(cfg.trunkPlacer, mult, Config.MAX_TRUNK_HEIGHT.get()));
        return true;
    }

    /** set the first declared (non-static) field whose type matches exactly */
    private static void setByType(Object target, Class<?> type, Object value) throws Exception {
        // Searches the concrete class first, then its superclasses; the field type must equal the
        // given type exactly, not a subtype.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (var f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType() != type) continue;
                f.setAccessible(true);
                f.set(target, value);
                return;
            }
        }
        // Reaches apply, which then counts the tree as failed.
        throw new NoSuchFieldException(type.getName() + " in " + target.getClass().getName());
    }

    /** find the IntProvider that controls leaf radius and widen it to match */
    private static void widenRadius(FoliagePlacer fp, double s) throws Exception {
        List<Field> cands = new ArrayList<>();
        for (Field f : FoliagePlacer.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getType() != IntProvider.class) continue;
            f.setAccessible(true);
            cands.add(f);
        }
        // pick whichever field foliageRadius() actually samples by trying each one
        for (Field f : cands) {
            boolean match = true;
            for (int seed = 1; seed <= 8 && match; seed++) {
                int expected = fp.foliageRadius(RandomSource.create(seed), 0);
                int got = ((IntProvider) f.get(fp)).sample(RandomSource.create(seed));
                match = (expected == got);
            }
            if (match) {
                f.set(fp, scaled((IntProvider) f.get(fp), s));
                return;
            }
        }
        // if nothing matched, leave the canopy size alone rather than guess
    }

    /** scale every IntProvider declared directly in the given class */
    private static void scaleDeclared(Object target, Class<?> declaring, double s) throws Exception {
        for (var f : declaring.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.getType() != IntProvider.class) continue;
            f.setAccessible(true);
            f.set(target, scaled((IntProvider) f.get(target), s));
        }
    }

    private static IntProvider scaled(IntProvider p, double s) {
        // Example with s 1.5: a 2..3 range becomes 3..5 (4.5 rounds up); a constant 2 becomes the
        // constant 3.
        int lo = (int) Math.round(p.getMinValue() * s);
        int hi = (int) Math.round(p.getMaxValue() * s);
        // Keeps lo no greater than hi, so the range passed on is never inverted.
        if (hi < lo) hi = lo;
        return lo == hi ? ConstantInt.of(lo) : UniformInt.of(lo, hi);
    }
}
