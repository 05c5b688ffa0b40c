/*
 * JUnit tests for the birds on the server side, each starting from Host.reset. Helpers put a nest
 * on a field, count songbirds within 20 blocks (woodpeckers included, as a subtype), and drive
 * random ticks straight on a block state. The tests cover hatching by day and three cases that
 * stop it, a woodpecker leaving its hole to peck a trunk, a songbird's sounds, flapping and flight
 * when hurt, and both spawn eggs.
 */
package com.welmevex.talltrees;

import static com.welmevex.talltrees.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

class BirdTest {
    /**
     * Five blocks above the grass, so the nest's sides stay open unless a test fills them.
     */
    private static final BlockPos NEST = new BlockPos(0, GROUND + 5, 0);

    @BeforeEach
    void reset() throws Exception {
        Host.reset();
    }

    private static List<Songbird> birds(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(Songbird.class, new AABB(pos).inflate(20));
    }

    /**
     * First asserts that the block ticks randomly, so a block that lost random ticking fails here
     * and not as a missing bird. The state is read once, and all n ticks use it.
     */
    private static void randomTicks(ServerLevel level, BlockPos pos, int n) {
        BlockState state = level.getBlockState(pos);
        assertTrue(state.isRandomlyTicking());
        for (int i = 0; i < n; i++) state.randomTick(level, pos, level.random);
    }

    private static ServerLevel nest() {
        ServerLevel level = field(4);
        level.setBlockAndUpdate(NEST, ModBlocks.BIRD_NEST.get().defaultBlockState());
        return level;
    }

    @Test
    void aNestHatchesSongbirdsByDayThatKeepTheirVariant() {
        ServerLevel level = nest();
        randomTicks(level, NEST, 50);
        List<Songbird> hatched = birds(level, NEST);
        // Fifty ticks still give exactly two, which shows the cap holds.
        assertEquals(2, hatched.size(), "at most two near a nest");
        Songbird bird = hatched.get(0);
        assertEquals(ModEntities.SONGBIRD.get(), bird.getType());
        assertTrue(bird.getVariant() >= 0 && bird.getVariant() < 4);
        // A bird at the foot centre of any of the six neighbour cells is exactly 1.0 from the nest
        // centre. For example, east gives (1.5, GROUND + 5, 0.5).
        assertEquals(1.0, bird.position().subtract(new Vec3(0.5, GROUND + 5, 0.5)).length(), 0.51, "on a side of the nest");
        // Each of the four variants must survive a save and load.
        for (int v = 0; v < 4; v++) {
            bird.setVariant(v);
            Songbird copy = ModEntities.SONGBIRD.get().create(level);
            copy.load(bird.saveWithoutId(new CompoundTag()));
            assertEquals(v, copy.getVariant());
        }
    }

    @Test
    void noBirdsByNightNorWithTwoNearNorWithEverySideBlocked() {
        ServerLevel night = nest();
        // Time 14000 is night, so every hatch should be refused.
        night.setDayTime(14000);
        randomTicks(night, NEST, 50);
        assertTrue(birds(night, NEST).isEmpty());

        ServerLevel crowded = nest();
        // A woodpecker 10 blocks above and a songbird just below already make two within 20
        // blocks. A count that stays at 2 shows that nothing hatched and that woodpeckers count
        // toward the nest's cap.
        ModEntities.WOODPECKER.get().spawn(crowded, NEST.above(10), null);
        ModEntities.SONGBIRD.get().spawn(crowded, NEST.below(), null);
        randomTicks(crowded, NEST, 50);
        assertEquals(2, birds(crowded, NEST).size());

        ServerLevel closed = nest();
        // All six neighbours are filled, so no cell is left for a bird.
        for (Direction d : Direction.values()) closed.setBlockAndUpdate(NEST.relative(d), Blocks.DIRT.defaultBlockState());
        randomTicks(closed, NEST, 50);
        assertTrue(birds(closed, NEST).isEmpty());
    }

    @Test
    void aHoleLetsOutAWoodpeckerThatPecksTheTrunk() {
        // With the chance at 1.0 the grove below should hold holes; find(...).get(0) fails if none
        // was placed.
        Config.HOLE_CHANCE.set(1.0);
        TreeConfiguration oak = tree(Blocks.OAK_LOG, 6, Blocks.OAK_LEAVES, blob(2));
        start(Map.of("minecraft:oak", oak));
        // a grove on a wide field, so a wandering bird stays over ground and near trunks
        ServerLevel level = field(40);
        // Plants a 5 by 5 grove, with trunks 6 apart from -12 to 12.
        for (int x = -12; x <= 12; x += 6)
            for (int z = -12; z <= 12; z += 6)
                new ConfiguredFeature<>(Feature.TREE, oak).place(level, level.random, new BlockPos(x, GROUND + 1, z));
        BlockPos hole = find(level, s -> s.getBlock() instanceof WoodpeckerHoleBlock).get(0);
        randomTicks(level, hole, 50);
        List<Woodpecker> out = level.getEntitiesOfClass(Woodpecker.class, new AABB(hole).inflate(20));
        assertEquals(2, out.size());
        Woodpecker bird = out.get(0);
        BlockPos front = hole.relative(level.getBlockState(hole).getValue(WoodpeckerHoleBlock.FACING));
        // The bird must come out in the cell the hole's FACING points to.
        assertEquals(front, bird.blockPosition());

        // one that wanders out of the grove before it finds a trunk is let go, and the next watched
        for (int tries = 0; tries < 5 && !pecks(bird); tries++) bird = ModEntities.WOODPECKER.get().spawn(level, front, null);
        assertTrue(bird.isPecking());
        assertTrue(bird.isNoGravity());
        // The reloaded copy checks that pecking's no-gravity flag is not kept in the save.
        Woodpecker reloaded = ModEntities.WOODPECKER.get().create(level);
        reloaded.load(bird.saveWithoutId(new CompoundTag()));
        assertFalse(reloaded.isNoGravity(), "a bird saved mid-peck does not float after loading");
        BlockPos spot = bird.blockPosition();
        // Only the four horizontal neighbours are checked for a log.
        assertTrue(List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST).stream()
                .anyMatch(d -> level.getBlockState(spot.relative(d)).is(BlockTags.LOGS)), "beside a trunk");
        // Only the sounds made after this point, during the peck, are checked for a tap.
        int sounds = level.sounds.size();
        while (bird.isPecking()) {
            bird.tick();
            assertEquals(spot, bird.blockPosition(), "holds still");
        }
        assertTrue(level.sounds.subList(sounds, level.sounds.size()).contains(ModSounds.TAP.get()));
        assertFalse(bird.isNoGravity());
    }

    /**
     * Ticks until the bird pecks or 3000 ticks pass, and reports which came first.
     */
    private static boolean pecks(Woodpecker bird) {
        for (int i = 0; i < 3000 && !bird.isPecking(); i++) bird.tick();
        return bird.isPecking();
    }

    @Test
    void aSongbirdChirpsFlapsAndFleesWhenHurt() {
        ServerLevel level = field(4);
        Songbird bird = ModEntities.SONGBIRD.get().spawn(level, new BlockPos(0, GROUND + 1, 0), null);
        // Ambient chirps are random, so up to 2000 ticks are allowed for one to occur.
        for (int i = 0; i < 2000 && !level.sounds.contains(ModSounds.CHIRP.get()); i++) bird.tick();
        assertTrue(level.sounds.contains(ModSounds.CHIRP.get()));

        bird.setPos(0.5, GROUND + 10, 0.5);
        // A 1-point hit against 4 health leaves the bird alive, so the last sound must be the hurt
        // sound.
        bird.hurt(new DamageSource("generic"), 1.0F);
        assertEquals(ModSounds.HURT.get(), level.sounds.get(level.sounds.size() - 1));
        // The fleeing FlyGoal only runs while hurtTime is above 0, so this tick, right after the
        // hit, must start the flight.
        bird.tick();
        assertFalse(bird.getNavigation().isDone(), "flying off");
        double from = bird.distanceToSqr(0.5, GROUND + 10, 0.5);
        for (int i = 0; i < 3; i++) bird.tick();
        assertTrue(bird.distanceToSqr(0.5, GROUND + 10, 0.5) > from);
        // Each airborne aiStep adds 0.3 to flapSpeed.
        assertTrue(bird.flapSpeed > 0.0F, "wings beat in the air");
        // A 10-point hit is past the remaining health, so the death sound comes last.
        bird.hurt(new DamageSource("generic"), 10.0F);
        assertEquals(ModSounds.DEATH.get(), level.sounds.get(level.sounds.size() - 1));
    }

    @Test
    void eachSpawnEggHatchesItsBird() {
        ServerLevel level = field(4);
        BlockPos ground = new BlockPos(0, GROUND, 0);
        ModBlocks.SONGBIRD_SPAWN_EGG.get().useOn(new UseOnContext(level, ground.relative(Direction.EAST), Direction.UP));
        ModBlocks.WOODPECKER_SPAWN_EGG.get().useOn(new UseOnContext(level, ground.relative(Direction.WEST), Direction.UP));
        List<Songbird> birds = birds(level, ground);
        assertEquals(2, birds.size());
        // Both eggs land within 20 blocks, and exactly one hatched bird is a Woodpecker.
        assertEquals(1, birds.stream().filter(b -> b instanceof Woodpecker).count());
    }
}
