/*
 * Client-only event handlers. On the mod bus they register both bird renderers, the shared
 * songbird model layer, the falling-leaf particle provider and a tint for fallen leaves. On the
 * game bus, a per-tick handler samples blocks around the player and spawns leaf particles under
 * leaves with air below. Each particle is coloured with the block's tint, passed through the
 * particle's velocity arguments.
 */
package com.welmevex.talltrees.client;

import com.welmevex.talltrees.ClientConfig;
import com.welmevex.talltrees.ModBlocks;
import com.welmevex.talltrees.ModEntities;
import com.welmevex.talltrees.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

public final class ClientEvents {
    private ClientEvents() {}

    @EventBusSubscriber(modid = "talltrees", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModBus {
        @SubscribeEvent
        public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
            e.registerEntityRenderer(ModEntities.SONGBIRD.get(), SongbirdRenderer::new);
            // The woodpecker uses the same model layer as the songbird, which is registered in
            // layers below.
            e.registerEntityRenderer(ModEntities.WOODPECKER.get(), WoodpeckerRenderer::new);
        }

        @SubscribeEvent
        public static void layers(EntityRenderersEvent.RegisterLayerDefinitions e) {
            e.registerLayerDefinition(SongbirdModel.LAYER, SongbirdModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void particles(RegisterParticleProvidersEvent e) {
            e.registerSpriteSet(ModParticles.FALLING_LEAF.get(), FallingLeafParticle.Provider::new);
        }

        /** Fallen-leaves tint: foliage colour blended towards brown by a per-position hash. */
        @SubscribeEvent
        public static void blockColors(RegisterColorHandlersEvent.Block e) {
            e.register((state, level, pos, tintIndex) -> {
                // Without both a level and a position, the default foliage colour is used.
                int foliage = level != null && pos != null
                        ? BiomeColors.getAverageFoliageColor(level, pos)
                        : FoliageColor.getDefaultColor();
                // With no position there is nothing to hash, so the plain foliage colour is
                // returned.
                if (pos == null) return foliage;
                long h = pos.asLong() * 0x9E3779B97F4A7C15L;
                // Takes bits 40–47 of the product as 0–255 and scales the result to 0–0.75, so a
                // block is never fully copper. A byte of 255 gives 0.75, and 0 keeps the pure
                // foliage colour.
                float mix = ((h >>> 40) & 0xFF) / 255.0F * 0.75F;
                int copper = 0x9B6A2D;
                // Each channel is blended on its own. For example, mix 0.5 with foliage red 64 and
                // copper red 155 gives floor(109.5) = 109.
                int rr = Mth.floor(Mth.lerp(mix, (foliage >> 16) & 0xFF, (copper >> 16) & 0xFF));
                int gg = Mth.floor(Mth.lerp(mix, (foliage >> 8) & 0xFF, (copper >> 8) & 0xFF));
                int bb = Mth.floor(Mth.lerp(mix, foliage & 0xFF, copper & 0xFF));
                // Repacks the three channels as 0xRRGGBB.
                return (rr << 16) | (gg << 8) | bb;
            }, ModBlocks.FALLEN_LEAVES.get());
        }
    }

    @EventBusSubscriber(modid = "talltrees", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
    public static final class ForgeBus {
        /**
         * Ambient leaf fall: randomly sample blocks near the player and let leaves with
         * air below drop particles in their tint colour.
         */
        @SubscribeEvent
        public static void clientTick(ClientTickEvent.Post e) {
            Minecraft mc = Minecraft.getInstance();
            ClientLevel level = mc.level;
            // Nothing to do without a world or player, or while the game is paused.
            if (level == null || mc.player == null || mc.isPaused()) return;
            if (!ClientConfig.FALLING_LEAVES.get()) return;

            // The rate is the number of random samples per tick, not the number of particles,
            // since most samples are not leaves.
            int tries = ClientConfig.FALLING_LEAF_RATE.get();
            RandomSource r = level.random;
            BlockPos origin = mc.player.blockPosition();
            for (int i = 0; i < tries; i++) {
                // A box around the player: -16 to 16 in x and z, -8 to 16 in y.
                BlockPos p = origin.offset(r.nextInt(33) - 16, r.nextInt(25) - 8, r.nextInt(33) - 16);
                BlockState s = level.getBlockState(p);
                if (!s.is(BlockTags.LEAVES) || !level.getBlockState(p.below()).isAir()) continue;
                int color = mc.getBlockColors().getColor(s, level, p, 0);
                // -1 comes back for leaves with no colour handler, and those are skipped.
                if (color == -1) continue; // untinted leaves
                // The three speed arguments carry red, green and blue from 0 to 1, which
                // FallingLeafParticle.Provider passes on as the particle colour.
                level.addParticle(ModParticles.FALLING_LEAF.get(),
                        p.getX() + r.nextDouble(), p.getY() - 0.05, p.getZ() + r.nextDouble(),
                        ((color >> 16) & 0xFF) / 255.0, ((color >> 8) & 0xFF) / 255.0, (color & 0xFF) / 255.0);
            }
        }
    }
}
