/*
 * Registers four sound events, with each sound id equal to its registry name under "talltrees".
 */
package com.welmevex.talltrees;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(
            BuiltInRegistries.SOUND_EVENT, "talltrees");

    public static final DeferredHolder<SoundEvent, SoundEvent> CHIRP = reg("songbird_chirp");
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT = reg("songbird_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEATH = reg("songbird_death");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAP = reg("woodpecker_tap");

    /**
     * The name becomes both the registry key and the sound location, so the two always match. A
     * variable-range event lets the sound's audible distance grow with its volume.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> reg(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("talltrees", name)));
    }

    private ModSounds() {}
}
