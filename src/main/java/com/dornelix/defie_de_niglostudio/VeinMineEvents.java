/*
 * On each server-side block break where the player's "vein_mine_active" flag is set and the block
 * carries a pickaxe, axe, log or leaves tag, it breaks the connected blocks of the same type.
 * findBlocks collects up to 64 positions by depth-first search through all 26 neighbours,
 * diagonals included. veinMine then breaks each collected position except the starting one, which
 * the event itself removes. Drops are given only when the player's tool is correct for the block.
 * Outside creative mode the tool takes one damage per block, and mining stops when the tool
 * breaks.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VeinMineEvents {

    /**
     * Caps the collected positions, and the starting position can be one of them, since the search
     * tests it as a neighbour of its own neighbours.
     */
    private static final int MAX_BLOCKS = 64; 

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            boolean isPressed = player.getPersistentData().getBoolean("vein_mine_active");
            
            if (isPressed) {
                BlockState state = event.getState();
                if (isMineable(state)) {
                    veinMine(player.level(), event.getPos(), state.getBlock(), player);
                }
            }
        }
    }

    private static boolean isMineable(BlockState state) {
        return state.is(BlockTags.MINEABLE_WITH_PICKAXE) || 
               state.is(BlockTags.MINEABLE_WITH_AXE) || 
               state.is(BlockTags.LOGS) || 
               state.is(BlockTags.LEAVES);
    }

    private static void veinMine(Level level, BlockPos startPos, Block block, ServerPlayer player) {
        List<BlockPos> veinPositions = new ArrayList<>();
        findBlocks(level, startPos, block, veinPositions);

        ItemStack tool = player.getMainHandItem();
        for (BlockPos pos : veinPositions) {
            if (pos.equals(startPos)) continue;
            
            BlockState state = level.getBlockState(pos);
            // Positions were gathered before any breaking, so each is checked again in case it
            // changed in the meantime.
            if (state.is(block)) {
                // Break the block, with the drops that the tool earns
                BlockEntity blockEntity = level.getBlockEntity(pos);
                // Passing false suppresses the normal drops, so the only drops are the ones from
                // dropResources just below.
                level.destroyBlock(pos, false, player);
                if (player.hasCorrectToolForDrops(state)) {
                    Block.dropResources(state, level, pos, blockEntity, player, tool);
                }
                
                if (!player.isCreative()) {
                    tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
                }

                // hurtAndBreak empties the stack when the tool breaks, so this stops the vein as
                // soon as the tool is gone.
                if (tool.isEmpty()) break;
            }
        }
    }

    private static void findBlocks(Level level, BlockPos pos, Block block, List<BlockPos> found) {
        if (found.size() >= MAX_BLOCKS) return;

        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    BlockPos neighbor = pos.offset(x, y, z);
                    // The size check is repeated here because a deeper recursive call can fill the
                    // list while this loop is still running.
                    if (found.size() < MAX_BLOCKS && !found.contains(neighbor) && level.getBlockState(neighbor).is(block)) {
                        found.add(neighbor);
                        findBlocks(level, neighbor, block, found);
                    }
                }
            }
        }
    }
}
