/*
 * Registers one simple particle type, falling_leaf, under talltrees; the deferred register must
 * join the mod event bus before the holder resolves.
 */
package com.welmevex.talltrees;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Little bits that drift down from canopies. */
public final class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "talltrees");

    /**
     * The false flag keeps this particle under the client's normal particle limits.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FALLING_LEAF =
            PARTICLES.register("falling_leaf", () -> new SimpleParticleType(false));

    private ModParticles() {}
}
