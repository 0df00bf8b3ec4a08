/*
 * Shares one server between both tests and advances it in whole server ticks. The tests check a
 * tier 4 generator's placement cycle and that a tier 3 generator's tier and counter survive a save
 * and a load.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import start.Start;

class GeneratorTest {
    /**
     * Every block a tier 4 generator may place; the test checks membership only, not which block
     * was chosen.
     */
    private static final List<Block> TIER_4_TABLE = List.of(Blocks.ANCIENT_DEBRIS, Blocks.NETHER_QUARTZ_ORE, Blocks.NETHER_GOLD_ORE,
            Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE, Blocks.GOLD_ORE, Blocks.IRON_ORE, Blocks.COAL_ORE, Blocks.NETHERRACK, Blocks.OBSIDIAN);
    /**
     * Far from the spawn islands; the second test offsets this by 10 in x so its generator stands
     * apart.
     */
    private static final BlockPos POS = new BlockPos(500, 100, 500);
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() throws Exception {
        Start.loadMod();
        server = Start.startServer(new CompoundTag());
        level = server.overworld();
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    @Test
    void aTier4GeneratorPlacesABlockOfItsTableAfter100TicksUnlessTheSpaceIsTaken() {
        level.setBlockAndUpdate(POS, Defie_de_niglostudio.GENERATOR_TIER_4.get().defaultBlockState());
        tick(99);
        assertTrue(level.isEmptyBlock(POS.above()));
        tick(1);
        assertTrue(TIER_4_TABLE.contains(level.getBlockState(POS.above()).getBlock()));

        level.setBlockAndUpdate(POS.above(), Blocks.STONE.defaultBlockState());
        // The attempt at tick 200 finds stone and leaves it. The count restarts anyway: 99 ticks
        // after clearing, the space is still empty, and the 100th tick, at tick 300, places a
        // block.
        tick(100);
        assertTrue(level.getBlockState(POS.above()).is(Blocks.STONE));
        level.setBlockAndUpdate(POS.above(), Blocks.AIR.defaultBlockState());
        tick(99);
        assertTrue(level.isEmptyBlock(POS.above()));
        tick(1);
        assertTrue(TIER_4_TABLE.contains(level.getBlockState(POS.above()).getBlock()));
    }

    @Test
    void tierAndCountComeBackFromTheSavedNbtThroughTheTypesFactory() {
        BlockPos pos = POS.offset(10, 0, 0);
        level.setBlockAndUpdate(pos, Defie_de_niglostudio.GENERATOR_TIER_3.get().defaultBlockState());
        tick(60);
        CompoundTag saved = level.getBlockEntity(pos).saveWithoutMetadata(null);
        // The type's factory receives only position and state, so the tier 3 must come back from
        // the saved tag, along with the counter of 60.
        BlockEntity loaded = Defie_de_niglostudio.GENERATOR_BE.get().create(pos, level.getBlockState(pos));
        loaded.loadWithComponents(saved, null);
        CompoundTag again = loaded.saveWithoutMetadata(null);
        assertEquals(List.of(3, 60), List.of(again.getInt("tier"), again.getInt("tickCounter")));
    }
}
