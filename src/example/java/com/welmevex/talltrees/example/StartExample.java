/*
 * Runs the mod end to end outside a game and prints what it produces. main loads the mod for the
 * client side, bootstraps the vanilla tree features and starts a server with them. It then plants
 * four 16-tree forests on fresh grass-over-dirt fields in one server level and tallies every
 * non-ground block by registry id. The nests and woodpecker holes found in that scan feed the
 * later steps: random ticks, a woodpecker run until it pecks, and the nest item and spawn eggs. A
 * separate client level then exercises the bird renderer, the fallen-leaves tint and falling-leaf
 * particles, with mc.level and mc.player set before mc.tick runs.
 */
package com.welmevex.talltrees.example;

import java.util.*;

import com.welmevex.talltrees.*;
import com.welmevex.talltrees.client.SongbirdRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** Starts the mod as the host does in single player (default config, fixed seeds) and prints what it makes. */
public final class StartExample {
    /**
     * GROUND is the y of the grass layer, with dirt one below and trees planted one above. SPAN is
     * the side of each forest's field past its west and north edges, so a 4 by 4 grid of trees 12
     * apart (offsets 0 to 36) fits with room to spare.
     */
    private static final int GROUND = 64, SPAN = 48;

    public static void main(String[] args) throws Exception {
        // the loader, then a server whose trees the mod rewrites before any chunk exists
        ModLoader.load(Dist.CLIENT, TallTrees.class);
        // Trees are looked up in this same registry by vanilla id through feature(...), so
        // placement uses the registry the server was started with.
        Registry<ConfiguredFeature<?, ?>> features = TreeFeatures.bootstrap();
        new MinecraftServer(features).start();

        // 16 trees of each kind on grass over dirt, and what was placed, by block id
        ServerLevel level = new ServerLevel(1);
        // Time 1000 is daytime, so the hole random ticks below get past the isDay check in
        // WoodpeckerHoleBlock.randomTick.
        level.setDayTime(1000);
        // Only the first entry of each list is used later, so the scan must find at least one nest
        // and one hole.
        List<BlockPos> nests = new ArrayList<>(), holes = new ArrayList<>();
        // West edge of the current forest; it moves by SPAN + 16 = 64 per kind, so oak starts at
        // 0, birch at 64, spruce at 128 and mangrove at 192, and the fields (x0 - 8 to x0 + 48)
        // never overlap.
        int x0 = 0;
        for (String tree : new String[]{"oak", "birch", "spruce", "mangrove"}) {
            field(level, x0 - 8, x0 + SPAN, -8, SPAN);
            // i / 4 * 12 and i % 4 * 12 lay the trees on a grid, e.g. i = 5 goes to x0 + 12, z 12.
            for (int i = 0; i < 16; i++)
                feature(features, tree).place(level, level.random, new BlockPos(x0 + i / 4 * 12, GROUND + 1, i % 4 * 12));
            // TreeMap prints the ids in sorted order.
            Map<String, Integer> placed = new TreeMap<>();
            for (int x = x0 - 8; x < x0 + SPAN; x++)
                for (int z = -8; z < SPAN; z++)
                    for (int y = GROUND; y < GROUND + 48; y++) {
                        BlockPos p = new BlockPos(x, y, z);
                        BlockState s = level.getBlockState(p);
                        if (s.isAir() || s.is(Blocks.GRASS_BLOCK) || s.is(Blocks.DIRT)) continue;
                        String id = name(s);
                        // A log lying along X or Z counts as a branch above GROUND + 1 and as
                        // fallen at or below it, e.g. a horizontal log at y 65 prints with "
                        // (fallen)".
                        if (s.hasProperty(RotatedPillarBlock.AXIS) && s.getValue(RotatedPillarBlock.AXIS) != Direction.Axis.Y)
                            id += y > GROUND + 1 ? " (branch)" : " (fallen)";
                        placed.merge(id, 1, Integer::sum);
                        if (s.is(ModBlocks.BIRD_NEST.get())) nests.add(p);
                        if (s.getBlock() instanceof WoodpeckerHoleBlock) holes.add(p);
                    }
            System.out.println(tree + " forest: " + placed);
            x0 += SPAN + 16;
        }

        // a nest and a hole random-ticked by day; a woodpecker ticked until it pecks
        for (BlockPos p : List.of(nests.get(0), holes.get(0))) {
            // The state is read again before each tick, because a tick can change the block.
            for (int i = 0; i < 20; i++) level.getBlockState(p).randomTick(level, p, level.random);
            System.out.println("out of the " + name(level.getBlockState(p)) + ": " + birds(level, p));
        }
        int ticks = 0;
        Woodpecker woodpecker = null;
        // Each woodpecker within 2 blocks of the first hole gets up to 3000 ticks to start
        // pecking. The loop stops at the first that pecks, so ticks then holds how long that bird
        // took.
        for (Woodpecker w : level.getEntitiesOfClass(Woodpecker.class, new AABB(holes.get(0)).inflate(2))) {
            for (ticks = 0; !w.isPecking() && ticks < 3000; ticks++) w.tick();
            woodpecker = w;
            if (w.isPecking()) break;
        }
        // The sound count is taken before the peck, so only taps made while pecking are counted.
        int before = level.sounds.size();
        while (woodpecker.isPecking()) woodpecker.tick();
        System.out.println("woodpecker pecked at " + woodpecker.blockPosition() + " after " + ticks + " ticks, taps: "
                + level.sounds.subList(before, level.sounds.size()).stream().filter(ModSounds.TAP.get()::equals).count());

        // the nest item and the spawn eggs used on the ground
        BlockPos spot = new BlockPos(-4, GROUND, -4);
        // The nest is read back at spot.above(), the cell over the clicked top face of the grass.
        ModBlocks.BIRD_NEST_ITEM.get().useOn(new UseOnContext(level, spot, Direction.UP));
        // The eggs go east and west of the nest spot, so each egg has its own cell, yet both stay
        // within the 2-block reach of birds(level, spot).
        ModBlocks.SONGBIRD_SPAWN_EGG.get().useOn(new UseOnContext(level, spot.relative(Direction.EAST), Direction.UP));
        ModBlocks.WOODPECKER_SPAWN_EGG.get().useOn(new UseOnContext(level, spot.relative(Direction.WEST), Direction.UP));
        System.out.println("nest item placed " + name(level.getBlockState(spot.above())) + "; eggs hatched " + birds(level, spot));

        // the client: a bird drawn, the fallen-leaves tint, leaves falling under an oak
        Minecraft mc = Minecraft.getInstance();
        // A separate client level gets its own 24 by 24 field and one oak at the origin.
        ClientLevel client = new ClientLevel(2);
        field(client, -12, 12, -12, 12);
        feature(features, "oak").place(client, client.random, new BlockPos(0, GROUND + 1, 0));
        mc.level = client;
        mc.player = new LocalPlayer(client);
        // The player stands two blocks east of the trunk, under the canopy that the leaf count
        // below depends on.
        mc.player.setPos(2.5, GROUND + 1, 0.5);
        Songbird bird = ModEntities.SONGBIRD.get().create(client);
        // Thirty blocks up keeps the bird off the ground for all five ticks, so its wing speed
        // rises instead of settling.
        bird.setPos(0.5, GROUND + 30, 0.5);
        for (int i = 0; i < 5; i++) bird.tick();
        SongbirdRenderer renderer = (SongbirdRenderer) mc.getRenderer(bird);
        renderer.render(bird, 0.0F);
        System.out.println("songbird variant " + bird.getVariant() + " drawn with " + renderer.getTextureLocation(bird)
                + ", wing angle " + renderer.getModel().root().getChild("left_wing").zRot);
        // Two neighbouring x positions are printed to show the tint varies from block to block.
        for (int x = 0; x < 2; x++)
            System.out.printf("fallen leaves tint at x=%d: #%06X%n", x, mc.getBlockColors()
                    .getColor(ModBlocks.FALLEN_LEAVES.get().defaultBlockState(), client, new BlockPos(x, GROUND + 1, 0), 0));
        List<Particle> made = new ArrayList<>();
        // A particle whose age reads 0 right after a tick was made during that tick. Landed leaves
        // are the ones that are no longer alive.
        for (int t = 0; t < 200; t++) {
            mc.tick();
            for (Particle p : mc.particleEngine.particles) if (p.age == 0) made.add(p);
        }
        System.out.print("falling leaves made in 200 client ticks: " + made.size() + ", landed: "
                + made.stream().filter(p -> !p.isAlive()).count() + ", colours:");
        made.forEach(p -> System.out.printf(" %.2f/%.2f/%.2f", p.rCol, p.gCol, p.bCol));
        System.out.println();
    }

    /**
     * Ids are resolved in the minecraft namespace, so "oak" looks up minecraft:oak.
     */
    private static ConfiguredFeature<?, ?> feature(Registry<ConfiguredFeature<?, ?>> features, String id) {
        return features.get(ResourceLocation.withDefaultNamespace(id));
    }

    /**
     * The ranges are half-open: x1 to x2 - 1 and z1 to z2 - 1. For example, field(client, -12, 12,
     * -12, 12) covers 24 by 24 columns of grass at GROUND over dirt at GROUND - 1.
     */
    private static void field(Level level, int x1, int x2, int z1, int z2) {
        for (int x = x1; x < x2; x++)
            for (int z = z1; z < z2; z++) {
                level.setBlockAndUpdate(new BlockPos(x, GROUND, z), Blocks.GRASS_BLOCK.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, GROUND - 1, z), Blocks.DIRT.defaultBlockState());
            }
    }

    /**
     * Registry key of the block, in namespace:path form.
     */
    private static String name(BlockState s) {
        return BuiltInRegistries.BLOCK.getKey(s.getBlock()).toString();
    }

    /**
     * Looks within 2 blocks of p. The Songbird query also returns woodpeckers, which are listed by
     * name instead of by variant.
     */
    private static List<String> birds(Level level, BlockPos p) {
        return level.getEntitiesOfClass(Songbird.class, new AABB(p).inflate(2)).stream().map((Entity e) ->
                e instanceof Woodpecker ? "woodpecker" : "songbird variant " + ((Songbird) e).getVariant()).toList();
    }
}
