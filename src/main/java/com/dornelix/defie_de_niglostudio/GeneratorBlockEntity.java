/*
 * Server-ticked block entity that counts ticks. Each time the count reaches its tier's interval,
 * it places a random block in an air space directly above the generator. The tier sets both the
 * interval (600, 400, 200 or 100 ticks) and a table of cumulative probability thresholds. The tier
 * and the counter are written to and read from NBT, so progress survives unloading. The static
 * tick method is the entry point and does nothing on the client.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class GeneratorBlockEntity extends BlockEntity {
    /**
     * Ticks since the last generation attempt. It resets to 0 when the interval is reached, even
     * if the space above is blocked.
     */
    private int tickCounter = 0;
    /**
     * Shared by all generators, with one draw per attempt that finds air above.
     */
    private static final Random RANDOM = new Random();
    private int tier;

    /**
     * Two-argument form, matching the GeneratorBlockEntity::new factory used for the block entity
     * type. The tier defaults to 1 until loadAdditional overwrites it from NBT.
     */
    public GeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(Defie_de_niglostudio.GENERATOR_BE.get(), pos, blockState);
        this.tier = 1;
    }

    public GeneratorBlockEntity(BlockPos pos, BlockState blockState, int tier) {
        super(Defie_de_niglostudio.GENERATOR_BE.get(), pos, blockState);
        this.tier = tier;
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);
        // Reads back the two keys that saveAdditional writes.
        this.tier = nbt.getInt("tier");
        this.tickCounter = nbt.getInt("tickCounter");
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.putInt("tier", this.tier);
        nbt.putInt("tickCounter", this.tickCounter);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GeneratorBlockEntity blockEntity) {
        if (!level.isClientSide()) {
            blockEntity.tickCounter++;
            // The interval is in ticks. At 20 ticks per second, 600 is 30 s for tier 1, 400 is 20
            // s, 200 is 10 s and 100 is 5 s for tier 4. Any other tier keeps 600.
            int targetTime = 600;

            if (blockEntity.tier == 2) targetTime = 400;
            if (blockEntity.tier == 3) targetTime = 200;
            if (blockEntity.tier == 4) targetTime = 100; // <--- Tier 4 : 5 secondes ! Ultra rapide.

            // Using >= rather than == means a counter loaded from NBT above the interval still
            // fires on the next tick.
            if (blockEntity.tickCounter >= targetTime) {
                // The counter resets whether or not a block is placed, so a blocked output waits a
                // full interval before trying again.
                blockEntity.tickCounter = 0;
                generateOre(level, pos, blockEntity.tier);
            }
        }
    }

    private static void generateOre(Level level, BlockPos pos, int tier) {
        BlockPos spawnPos = pos.above();
        // Only air above is replaced. Otherwise the attempt is skipped without drawing a random
        // number.
        if (level.getBlockState(spawnPos).isAir()) {
            double chance = RANDOM.nextDouble();

            // Tier 1: below 0.20 iron ore, 0.20–0.60 coal ore (40%), and the remaining 40% stone.
            // A draw of 0.45 places coal ore.
            if (tier == 1) {
                if (chance < 0.20) level.setBlockAndUpdate(spawnPos, Blocks.IRON_ORE.defaultBlockState());
                else if (chance < 0.60) level.setBlockAndUpdate(spawnPos, Blocks.COAL_ORE.defaultBlockState());
                else level.setBlockAndUpdate(spawnPos, Blocks.STONE.defaultBlockState());
            }
            else if (tier == 2) {
                // Tier 2 bands: 15% diamond ore, 20% gold ore, 35% iron ore and the top 30%
                // deepslate.
                if (chance < 0.15) level.setBlockAndUpdate(spawnPos, Blocks.DIAMOND_ORE.defaultBlockState());
                else if (chance < 0.35) level.setBlockAndUpdate(spawnPos, Blocks.GOLD_ORE.defaultBlockState());
                else if (chance < 0.70) level.setBlockAndUpdate(spawnPos, Blocks.IRON_ORE.defaultBlockState());
                else level.setBlockAndUpdate(spawnPos, Blocks.DEEPSLATE.defaultBlockState());
            }
            else if (tier == 3) {
                // Tier 3 steps: 5% diamond, 5% emerald, 10% gold, 15% each for iron, lapis,
                // redstone and copper, and the top 20% amethyst block.
                if (chance < 0.05) level.setBlockAndUpdate(spawnPos, Blocks.DIAMOND_ORE.defaultBlockState());
                else if (chance < 0.10) level.setBlockAndUpdate(spawnPos, Blocks.EMERALD_ORE.defaultBlockState());
                else if (chance < 0.20) level.setBlockAndUpdate(spawnPos, Blocks.GOLD_ORE.defaultBlockState());
                else if (chance < 0.35) level.setBlockAndUpdate(spawnPos, Blocks.IRON_ORE.defaultBlockState());
                else if (chance < 0.50) level.setBlockAndUpdate(spawnPos, Blocks.LAPIS_ORE.defaultBlockState());
                else if (chance < 0.65) level.setBlockAndUpdate(spawnPos, Blocks.REDSTONE_ORE.defaultBlockState());
                else if (chance < 0.80) level.setBlockAndUpdate(spawnPos, Blocks.COPPER_ORE.defaultBlockState());
                else level.setBlockAndUpdate(spawnPos, Blocks.AMETHYST_BLOCK.defaultBlockState());
            }
            // --- LOGIQUE TIER 4 ---
            else if (tier == 4) {
                // Tier 4 thresholds build up to 0.90, with obsidian above that. A draw of 0.50
                // passes 0.45 but not 0.60 and places iron ore. A tier outside 1–4 places nothing.
                if (chance < 0.03) level.setBlockAndUpdate(spawnPos, Blocks.ANCIENT_DEBRIS.defaultBlockState()); // 3% Debris
                else if (chance < 0.10) level.setBlockAndUpdate(spawnPos, Blocks.NETHER_QUARTZ_ORE.defaultBlockState()); // 7%
                else if (chance < 0.18) level.setBlockAndUpdate(spawnPos, Blocks.NETHER_GOLD_ORE.defaultBlockState()); // 8%
                else if (chance < 0.25) level.setBlockAndUpdate(spawnPos, Blocks.DIAMOND_ORE.defaultBlockState()); // 7%
                else if (chance < 0.32) level.setBlockAndUpdate(spawnPos, Blocks.EMERALD_ORE.defaultBlockState()); // 7%
                else if (chance < 0.45) level.setBlockAndUpdate(spawnPos, Blocks.GOLD_ORE.defaultBlockState()); // 13%
                else if (chance < 0.60) level.setBlockAndUpdate(spawnPos, Blocks.IRON_ORE.defaultBlockState()); // 15%
                else if (chance < 0.75) level.setBlockAndUpdate(spawnPos, Blocks.COAL_ORE.defaultBlockState()); // 15%
                else if (chance < 0.90) level.setBlockAndUpdate(spawnPos, Blocks.NETHERRACK.defaultBlockState()); // 15% Déchets Nether
                else level.setBlockAndUpdate(spawnPos, Blocks.OBSIDIAN.defaultBlockState()); // 10% Obsidienne (Défense)
            }
        }
    }
}
