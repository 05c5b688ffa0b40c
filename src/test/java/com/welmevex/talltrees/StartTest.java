/*
 * Checks that loading the mod through Host leaves its parts registered: both config specs on the
 * container, eight woodpecker hole blocks, the bird nest under its id, the fallen leaves block,
 * and default attributes for both entities.
 */
package com.welmevex.talltrees;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** The sounds, the particle and the client handlers are exercised by the other tests. */
class StartTest {
    @Test
    void loadingTheModPutsEveryPartInPlace() {
        assertSame(Config.SPEC, Host.MOD.configs.get(ModConfig.Type.COMMON));
        assertSame(ClientConfig.SPEC, Host.MOD.configs.get(ModConfig.Type.CLIENT));
        assertEquals(8, ModBlocks.HOLES.size());
        ModBlocks.HOLES.values().forEach(h -> assertInstanceOf(WoodpeckerHoleBlock.class, h.get()));
        assertInstanceOf(BirdNestBlock.class, BuiltInRegistries.BLOCK.get(Host.id("talltrees:bird_nest")));
        assertInstanceOf(GroundCoverBlock.class, ModBlocks.FALLEN_LEAVES.get());
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.SONGBIRD.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.WOODPECKER.get()));
    }
}
