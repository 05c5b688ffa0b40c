/*
 * Builds the mod when the loader constructs it with the mod event bus. It registers the common
 * config and hands each deferred register to that bus.
 */
package com.welmevex.talltrees;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@Mod("talltrees")
public class TallTrees {
    public TallTrees(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModParticles.PARTICLES.register(modBus);
        // Attribute setup is hooked on the mod bus, while the server-start listener below goes on
        // the NeoForge game bus.
        modBus.addListener(ModEvents::attributes);
        // Tree features are rewritten before the server generates any chunk.
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent e) -> TreeScaler.apply(e.getServer()));
    }
}
