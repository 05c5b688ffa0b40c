package com.welmevex.talltrees;

import com.welmevex.talltrees.client.ClientEvents;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "talltrees", dist = Dist.CLIENT)
public class TallTreesClient
{
    public TallTreesClient(IEventBus modBus, ModContainer container)
    {
        // This entry point loads only on the physical client, so the client config and tick
        // listener never exist on a dedicated server.
        TallTrees.registerConfig(container, ClientConfig.SPEC, "CLIENT");
        ClientEvents.registerModBus(modBus);
        NeoForge.EVENT_BUS.addListener(ClientEvents::clientTick);
    }
}
