/*
 * On the server, randomly swaps cobblestone placed by an entity for another block. One draw in [0,
 * 1) is compared against cumulative thresholds, and the highest band leaves the cobblestone in
 * place.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CobbleGenEvents {
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // On vérifie de manière sûre si c'est un niveau côté serveur
        if (!event.getLevel().isClientSide() && event.getLevel() instanceof Level level) {
            BlockState placedState = event.getPlacedBlock();
            BlockPos pos = event.getPos();

            // Only cobblestone is considered, and every other placed block is left alone.
            if (placedState.is(Blocks.COBBLESTONE)) {
                double chance = RANDOM.nextDouble();

                // The bands are cumulative: below 0.05 sand, 0.05–0.08 cobweb, 0.08–0.13 iron ore,
                // 0.13–0.23 coal ore. A draw of 0.10 gives iron ore, and the 77% of draws from
                // 0.23 up keep the cobblestone.
                if (chance < 0.05) { // 5% Sable
                    level.setBlock(pos, Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
                } else if (chance < 0.08) { // 3% Toile
                    level.setBlock(pos, Blocks.COBWEB.defaultBlockState(), Block.UPDATE_ALL);
                } else if (chance < 0.13) { // 5% Fer
                    level.setBlock(pos, Blocks.IRON_ORE.defaultBlockState(), Block.UPDATE_ALL);
                } else if (chance < 0.23) { // 10% Charbon
                    level.setBlock(pos, Blocks.COAL_ORE.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }
}
