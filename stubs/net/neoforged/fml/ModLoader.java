// Stand-in for the host.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Constructs the side's @Mod classes and registers its @EventBusSubscriber classes (the mod's package
 * stands for its jar), then posts the registration, attribute and client registration events.
 */
public final class ModLoader {
    private ModLoader() {}

    public static ModContainer load(Dist dist, Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        List<Class<?>> classes = scan(modClass);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            // Only a public constructor taking (IEventBus, ModContainer) is called here, whereas
            // NeoForge also accepts other combinations of those and Dist arguments.
            if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist))
                c.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        }
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(dist))
                (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }
        // Only these five registries get a RegisterEvent, in this order, whereas NeoForge posts
        // one for every registry.
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        if (dist == Dist.CLIENT) {
            Minecraft mc = Minecraft.getInstance();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.layerDefinitions));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.rendererProviders));
            modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
            modBus.post(new RegisterColorHandlersEvent.Block(mc.getBlockColors()));
        }
        return container;
    }

    private static List<Class<?>> scan(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isRegularFile(root)) root = FileSystems.newFileSystem(root).getPath("/");
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(p).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
