package com.welmevex.talltrees;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(value = "talltrees", dist = Dist.CLIENT)
public class TallTreesClient
{
    public TallTreesClient(IEventBus modBus, ModContainer container)
    {
        // This entry point loads only on the physical client, so the client config never exists
        // on a dedicated server. The client handlers (ClientEvents.ModBus and ClientEvents.ForgeBus)
        // are @EventBusSubscriber classes for Dist.CLIENT, which the loader registers itself.
        container.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
