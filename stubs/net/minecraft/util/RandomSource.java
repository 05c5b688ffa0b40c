// Stand-in for the host.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    /** Unseeded sources draw their seeds from one fixed sequence, so a run repeats itself. */
    private static final Random SEEDS = new Random(0);
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }
    public static RandomSource create() { return create(SEEDS.nextLong()); }
    public static RandomSource create(long seed) { return new RandomSource(seed); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public long nextLong() { return random.nextLong(); }
    public double nextDouble() { return random.nextDouble(); }
    public float nextFloat() { return random.nextFloat(); }
    public boolean nextBoolean() { return random.nextBoolean(); }
}
