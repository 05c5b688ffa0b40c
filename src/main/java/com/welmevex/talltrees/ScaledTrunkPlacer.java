package com.welmevex.talltrees;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Decorates an existing {@link TrunkPlacer}, multiplying the height it picks.
 */
public class ScaledTrunkPlacer extends TrunkPlacer {
    private final TrunkPlacer inner;
    private final double mult;
    private final int maxHeight;

    public ScaledTrunkPlacer(TrunkPlacer inner, double mult, int maxHeight) {
        // the base height values are unused; the height comes from the inner placer
        super(0, 0, 0);
        this.inner = inner;
        this.mult = mult;
        this.maxHeight = maxHeight;
    }

    @Override
    protected TrunkPlacerType<?> type() {
        // reports a built-in trunk placer type
        return TrunkPlacerType.STRAIGHT_TRUNK_PLACER;
    }

    @Override
    public int getTreeHeight(RandomSource random) {
        int h = inner.getTreeHeight(random);
        // The feature takes this height and later passes it to placeTrunk, so scaling here changes
        // the built trunk.
        return scale(h, random);
    }

    /**
     * Examples with mult 2: h 6 gives exactly 12; h 10 gives 16 + 2 * 1.4 = 18.8, so 18 or, four
     * times in five, 19, then capped to maxHeight if that is at least 10. With mult 0.5, h 5 gives
     * 2.5, so 2 or 3.
     */
    private int scale(int h, RandomSource random) {
        // up to 8 blocks the height gets the full multiplier; above that only 40% of the
        // extra multiplier applies. the fractional part rounds up at random. when growing,
        // the result stays between the original height and the cap (or the original height
        // if that is larger).
        double s;
        if (mult <= 1.0) s = h * mult;
        else if (h <= 8) s = h * mult;
        else s = 8 * mult + (h - 8) * (1.0 + (mult - 1.0) * 0.4);
        int r = (int) Math.floor(s + random.nextFloat());
        if (mult > 1.0) r = Math.max(h, Math.min(r, Math.max(maxHeight, h)));
        // A trunk is never shorter than one block, even when mult is 0.
        return Math.max(1, r);
    }

    @Override
    public List<FoliagePlacer.FoliageAttachment> placeTrunk(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> setter,
                                                            RandomSource random, int freeTreeHeight, BlockPos pos,
                                                            TreeConfiguration config) {
        // The inner placer builds the trunk at the height it is handed, which is already the
        // scaled one.
        return inner.placeTrunk(level, setter, random, freeTreeHeight, pos, config);
    }
}
