// Stand-in for the host.
package net.minecraft.client;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public boolean pause;
    public final ParticleEngine particleEngine = new ParticleEngine();
    /** Filled by the client registration events. */
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new HashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final BlockColors blockColors = BlockColors.createDefault();

    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return pause; }
    public BlockColors getBlockColors() { return blockColors; }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = rendererProviders.get(type);
            if (provider == null) throw new IllegalStateException("No renderer for " + type);
            return provider.create(new EntityRendererProvider.Context(layerDefinitions));
        });
    }

    /** One client tick: particles move, then the mods hear of it. */
    public void tick() {
        // The game's own tick does far more, such as ticking the level and its entities; here only
        // particles and the mod event run.
        particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
