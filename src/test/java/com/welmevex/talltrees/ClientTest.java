/*
 * Client-side tests that drive the shared Minecraft instance: the bird renderers, the
 * fallen-leaves tint and falling-leaf particles. Each test starts from Host.reset. Tests that tick
 * the client first set mc.level and mc.player through canopy. A particle is counted as made when
 * its age reads 0 right after a tick.
 */
package com.welmevex.talltrees;

import static com.welmevex.talltrees.Host.GROUND;
import static org.junit.jupiter.api.Assertions.*;

import com.welmevex.talltrees.client.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.world.level.FoliageColor;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

class ClientTest {
    /**
     * One instance is shared by every test, so its level, player and particle list carry over
     * unless a test replaces them.
     */
    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    @Test
    void birdsAreDrawnWithTheirTexturesAndWingsThatBeatOnlyInFlight() {
        ClientLevel level = new ClientLevel(0);
        Songbird bird = ModEntities.SONGBIRD.get().create(level);
        SongbirdRenderer renderer = (SongbirdRenderer) mc.getRenderer(bird);
        // The index of each name is the variant it must map to.
        String[] names = {"robin", "bluetit", "sparrow", "bluebird"};
        for (int v = 0; v < 4; v++) {
            bird.setVariant(v);
            assertEquals("textures/entity/songbird_" + names[v] + ".png", renderer.getTextureLocation(bird).getPath());
        }
        // The same part object is posed in place by each render, so it shows the latest angle.
        ModelPart wing = renderer.getModel().root().getChild("left_wing");
        level.setBlockAndUpdate(new BlockPos(0, GROUND, 0), Blocks.GRASS_BLOCK.defaultBlockState());
        bird.setPos(0.5, GROUND + 3, 0.5);
        // Twenty ticks from three blocks up let the bird land and its wing speed fall back to 0.
        for (int i = 0; i < 20; i++) bird.tick();
        renderer.render(bird, 0.5F);
        assertEquals(0.0F, wing.zRot, 1e-6, "folded on the ground");
        bird.setPos(0.5, GROUND + 40, 0.5);
        // Five airborne ticks raise flapSpeed to 0.3, 0.6, 0.9, 1.0 and 1.0, so renders at two
        // partial ticks give different wing angles.
        for (int i = 0; i < 5; i++) bird.tick();
        renderer.render(bird, 0.0F);
        float before = wing.zRot;
        renderer.render(bird, 0.5F);
        assertNotEquals(before, wing.zRot, "beating in the air");

        Woodpecker woodpecker = ModEntities.WOODPECKER.get().create(level);
        WoodpeckerRenderer wr = (WoodpeckerRenderer) mc.getRenderer(woodpecker);
        assertEquals("textures/entity/woodpecker.png", wr.getTextureLocation(woodpecker).getPath());
        // With all four wing values at 1, every render would open the wing, unless pecking holds
        // it still.
        woodpecker.flap = woodpecker.oFlap = 1.0F;
        woodpecker.flapSpeed = woodpecker.oFlapSpeed = 1.0F;
        wr.render(woodpecker, 0.0F);
        assertNotEquals(0.0F, wr.getModel().root().getChild("left_wing").zRot);
        woodpecker.setPecking(true);
        wr.render(woodpecker, 0.0F);
        assertEquals(0.0F, wr.getModel().root().getChild("left_wing").zRot, 1e-6, "still while pecking");
    }

    private int tint(BlockPos pos) {
        // A fresh empty level on each call, so the tint can depend only on the position.
        return mc.getBlockColors().getColor(ModBlocks.FALLEN_LEAVES.get().defaultBlockState(), new ClientLevel(0), pos, 0);
    }

    @Test
    void fallenLeavesTintIsFixedPerPositionAndLiesBetweenFoliageAndCopper() {
        BlockPos pos = new BlockPos(3, GROUND, -7);
        assertEquals(tint(pos), tint(new BlockPos(3, GROUND, -7)));
        // Each of the six neighbours must get a different tint.
        for (Direction d : Direction.values()) assertNotEquals(tint(pos), tint(pos.relative(d)), d::toString);
        int foliage = FoliageColor.getDefaultColor(), copper = 0x9B6A2D;
        for (int x = 0; x < 50; x++) {
            int c = tint(new BlockPos(x, GROUND, x * 7));
            // Shifts 0, 8 and 16 take the blue, green and red bytes. Each byte must lie between
            // the foliage and copper values for that channel.
            for (int shift = 0; shift <= 16; shift += 8) {
                int v = c >> shift & 0xFF, a = foliage >> shift & 0xFF, b = copper >> shift & 0xFF;
                assertTrue(v >= Math.min(a, b) && v <= Math.max(a, b));
            }
        }
    }

    /** A layer of oak leaves five above the player, over the whole sampling area. */
    private void canopy(boolean restingOnBlocks) {
        // Leaves at GROUND + 6 span 33 by 33, five blocks above the player's feet. With
        // restingOnBlocks, dirt sits right under every leaf, so none hangs over air.
        ClientLevel level = new ClientLevel(0);
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++) {
                level.setBlockAndUpdate(new BlockPos(x, GROUND + 6, z), Blocks.OAK_LEAVES.defaultBlockState());
                if (restingOnBlocks) level.setBlockAndUpdate(new BlockPos(x, GROUND + 5, z), Blocks.DIRT.defaultBlockState());
            }
        mc.level = level;
        mc.player = new LocalPlayer(level);
        mc.player.setPos(0.5, GROUND + 1, 0.5);
        // Cleared so that particles.get(0) in the test is a leaf from this canopy.
        mc.particleEngine.particles.clear();
    }

    private int leavesMadeIn(int ticks) {
        int made = 0;
        for (int i = 0; i < ticks; i++) {
            mc.tick();
            for (Particle p : mc.particleEngine.particles) if (p.age == 0) made++;
        }
        return made;
    }

    @Test
    void clientTicksDropLeavesInTheirTintOnlyWhereTheyHangOverAir() throws Exception {
        canopy(false);
        assertTrue(leavesMadeIn(50) > 0);
        FallingLeafParticle leaf = (FallingLeafParticle) mc.particleEngine.particles.get(0);
        // The channels are expected to be these bytes scaled to the 0 to 1 range.
        assertEquals(0x48 / 255.0, leaf.rCol, 1e-6);
        assertEquals(0xB5 / 255.0, leaf.gCol, 1e-6);
        assertEquals(0x18 / 255.0, leaf.bCol, 1e-6);

        // Three set-ups that must each make no leaves: falling leaves switched off, a rate of 0,
        // and a canopy resting on blocks.
        ClientConfig.FALLING_LEAVES.set(false);
        assertEquals(0, leavesMadeIn(50));
        Host.reset();
        ClientConfig.FALLING_LEAF_RATE.set(0);
        assertEquals(0, leavesMadeIn(50));
        Host.reset();
        canopy(true);
        assertEquals(0, leavesMadeIn(50));
    }

    @Test
    void aFallingLeafSwaysDownAndIsRemovedWhenItLands() {
        ClientLevel level = new ClientLevel(0);
        level.setBlockAndUpdate(BlockPos.ZERO, Blocks.GRASS_BLOCK.defaultBlockState());
        // The leaf starts half a block above the grass top at y 1.0.
        level.addParticle(ModParticles.FALLING_LEAF.get(), 0.5, 1.5, 0.5, 1, 1, 1);
        Particle leaf = mc.particleEngine.particles.get(mc.particleEngine.particles.size() - 1);
        boolean swayed = false;
        int ticks = 0;
        // The leaf may never rise, must drift off x 0.5 at least once, and must be gone within 40
        // ticks, resting at exactly y 1.0.
        while (leaf.isAlive() && ticks++ < 100) {
            mc.particleEngine.tick();
            assertTrue(leaf.y <= leaf.yo);
            swayed |= leaf.x != 0.5;
        }
        assertTrue(swayed);
        assertFalse(leaf.isAlive());
        assertTrue(ticks < 40, "removed once it lands, long before its lifetime");
        assertEquals(1.0, leaf.y, 1e-9, "on top of the grass");
    }
}
