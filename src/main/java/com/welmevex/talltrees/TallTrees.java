package com.welmevex.talltrees;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@Mod("talltrees")
public class TallTrees {
    public TallTrees(IEventBus modBus, ModContainer container) {
        registerConfig(container, Config.SPEC, "COMMON");
        ModBlocks.BLOCKS.register(modBus);
        ModBlocks.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModParticles.PARTICLES.register(modBus);
        modBus.addListener(ModEvents::attributes);
        // Tree features are rewritten before the server generates any chunk.
        NeoForge.EVENT_BUS.addListener((ServerAboutToStartEvent e) -> TreeScaler.apply(e.getServer()));
    }

    /** type is the name of a ModConfig.Type, such as "COMMON" or "CLIENT". */
    public static void registerConfig(ModContainer container, ModConfigSpec spec, String type) {
        container.registerConfig(ModConfig.Type.valueOf(type), spec);
    }
}
