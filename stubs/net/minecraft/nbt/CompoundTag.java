// Stand-in for the host.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Integer> ints = new HashMap<>();

    public void putInt(String key, int value) { ints.put(key, value); }
    public int getInt(String key) { return ints.getOrDefault(key, 0); }
    /**
     * Stored as an int here; Minecraft stores a byte.
     */
    public void putBoolean(String key, boolean value) { putInt(key, value ? 1 : 0); }
    public boolean getBoolean(String key) { return getInt(key) != 0; }
}
