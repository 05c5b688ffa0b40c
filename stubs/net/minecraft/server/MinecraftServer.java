// Stand-in for the host.
package net.minecraft.server;

import net.minecraft.core.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

public class MinecraftServer {
    private final RegistryAccess registryAccess;

    public MinecraftServer(Registry<?>... registries) { registryAccess = new RegistryAccess(registries); }
    public RegistryAccess registryAccess() { return registryAccess; }
    public void start() { NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(this)); }
}
