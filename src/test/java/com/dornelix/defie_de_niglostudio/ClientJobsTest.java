/*
 * Drives the client features through key presses, mouse events and renders: vein mining with the
 * grave key, the chunk map on M, the F7 crosses, and scrolling and middle-clicking in a chest
 * screen. Each test runs against a fresh server and a freshly joined player. Results are read from
 * the server world, from the fills recorded by GuiGraphics and from the meshes kept in
 * BufferUploader.DRAWN.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.IntStream;

import com.mojang.blaze3d.vertex.BufferUploader;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import start.Start;

class ClientJobsTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    private ServerLevel overworld;
    private ServerPlayer player;

    /**
     * Runs before each test, so every test gets a new server and a player on a first join, who
     * holds the guide in slot 0.
     */
    @BeforeEach
    void join() throws Exception {
        Start.loadMod();
        MinecraftServer server = Start.startServer(new CompoundTag());
        overworld = server.overworld();
        player = Start.join(server, overworld);
    }

    /**
     * One client tick with the key held counts as one press; releasing it afterwards means later
     * ticks see the key up.
     */
    static void press(int key) {
        KeyMapping.set(key, true);
        Minecraft.getInstance().tick();
        KeyMapping.set(key, false);
    }

    /**
     * Breaks the first block by clearing it and posting the break event that the handlers listen
     * to. It then counts the positions that still hold coal ore.
     */
    private long veinLeft(List<BlockPos> vein) {
        overworld.setBlockAndUpdate(vein.get(0), Blocks.AIR.defaultBlockState());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(overworld, vein.get(0), Blocks.COAL_ORE.defaultBlockState(), player));
        return vein.stream().filter(pos -> overworld.getBlockState(pos).is(Blocks.COAL_ORE)).count();
    }

    @Test
    void holdingTheVeinKeyBreaksTheConnectedBlocksUntilTheToolBreaks() {
        // Each of the first four blocks touches the next only at an edge or corner, with two or
        // three coordinates changing by one. (305,50,0) is two or more blocks away along x from
        // all of them.
        List<BlockPos> vein = List.of(new BlockPos(300, 50, 0), new BlockPos(301, 51, 0), new BlockPos(302, 51, 1), new BlockPos(303, 52, 2), new BlockPos(305, 50, 0));
        vein.forEach(pos -> overworld.setBlockAndUpdate(pos, Blocks.COAL_ORE.defaultBlockState()));
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        player.setItemInHand(InteractionHand.MAIN_HAND, pickaxe);
        assertEquals(4, veinLeft(vein));

        KeyMapping.set(GLFW.GLFW_KEY_GRAVE_ACCENT, true);
        minecraft.tick();
        // With the key held, the three linked blocks go with the first one and only the
        // unconnected block stays.
        assertEquals(1, veinLeft(vein));
        vein.forEach(pos -> overworld.setBlockAndUpdate(pos, Blocks.COAL_ORE.defaultBlockState()));
        // An iron pickaxe has 250 durability, so at 248 damage it lasts two more blocks. One
        // linked block and the unconnected one remain, and the stack ends empty.
        pickaxe.setDamageValue(248);
        assertEquals(2, veinLeft(vein));
        assertTrue(pickaxe.isEmpty());
        KeyMapping.set(GLFW.GLFW_KEY_GRAVE_ACCENT, false);
        minecraft.tick();
    }

    /**
     * Finds the fill whose left edge is 292 + x * 18, whose top is 105 + z * 18 and whose right
     * edge is 17 further right, and returns its fifth value. For cell (8,7) that fill starts at
     * (436,231).
     */
    private static int cell(GuiGraphics graphics, int x, int z) {
        return graphics.fills.stream().filter(fill -> fill[0] == 292 + x * 18 && fill[1] == 105 + z * 18 && fill[2] == fill[0] + 17).findFirst().get()[4];
    }

    @Test
    void theMapShowsTheForcedChunksAndAClickOnACellTogglesIt() {
        press(GLFW.GLFW_KEY_M);
        assertInstanceOf(ChunkMapScreen.class, minecraft.screen);
        assertEquals(List.of(0xAA00AAFF, 0x88333333), List.of(cell(minecraft.render(), 7, 7), cell(minecraft.render(), 8, 7)));
        // A click 5 pixels inside cell (8,7) toggles chunk (1,0). The next two clicks land one
        // pixel left of the grid and one pixel above it, and they change nothing.
        minecraft.mouseClicked(292 + 8 * 18 + 5, 105 + 7 * 18 + 5, 0);
        minecraft.mouseClicked(291, 110, 0);
        minecraft.mouseClicked(400, 104, 0);
        assertEquals(List.of(new ChunkPos(1, 0).toLong()), List.copyOf(overworld.getForcedChunks()));
        assertEquals(0xAAFFCC00, cell(minecraft.render(), 8, 7));
    }

    @Test
    void f7DrawsRedAndYellowCrossesAfterParticlesOnDarkAirOverSolidBlocks() {
        // Stone at y 99 lies under three air blocks: (1000,100,1000) gets no light set,
        // (1001,100,1000) gets sky light 7 and (1002,100,1000) gets block light 7.
        player.teleportTo(overworld, 1000, 100, 1000, 0, 0);
        for (int x = 0; x < 3; x++) {
            overworld.setBlockAndUpdate(new BlockPos(1000 + x, 99, 1000), Blocks.STONE.defaultBlockState());
        }
        overworld.setBrightness(LightLayer.SKY, new BlockPos(1001, 100, 1000), 7);
        overworld.setBrightness(LightLayer.BLOCK, new BlockPos(1002, 100, 1000), 7);
        BufferUploader.DRAWN.clear();
        // The second press turns the overlay off again, so only the first render draws a mesh.
        press(GLFW.GLFW_KEY_F7);
        minecraft.render();
        press(GLFW.GLFW_KEY_F7);
        minecraft.render();
        assertEquals(1, BufferUploader.DRAWN.size());
        List<float[]> vertices = BufferUploader.DRAWN.get(0).vertices();
        // Vertices 0 and 4 start the two crosses: red at the unlit block and yellow at the one
        // with only sky light. Each sits 0.1 in from the block corner and 0.05 above the stone.
        // The block-lit spot gets no cross, hence 8 vertices.
        assertEquals(List.of(1000.1f, 100.05f, 1000.1f, 1f, 0f, 0f, 1f, 1001.1f, 100.05f, 1000.1f, 1f, 1f, 0f, 1f),
                IntStream.of(0, 4).boxed().flatMap(i -> IntStream.range(0, 7).mapToObj(j -> vertices.get(i)[j])).toList());
        assertEquals(8, vertices.size());
    }

    /**
     * Gives the screen position of a chest slot, with nine slots per row spaced 18 pixels apart.
     * Slot 5 is at (438,175) and slot 9 at (348,193).
     */
    private double[] slot(int index) {
        return new double[] {339 + 9 + index % 9 * 18, 156 + 19 + index / 9 * 18};
    }

    @Test
    void scrollAndMiddleClickOverAChestSlotMoveOneItemAndSortTheChest() {
        ChestBlockEntity chest = (ChestBlockEntity) overworld.getBlockEntity(new BlockPos(3, 201, 0));
        ChestMenu menu = new ChestMenu(player.getInventory(), chest);
        player.containerMenu = menu;
        minecraft.setScreen(new ContainerScreen(menu, player.getInventory(), Component.literal("Coffre")));
        // The chest starts with 15 bread, a lava bucket and 2 saplings in slots 0 to 2. These
        // three scrolls leave 14 in slot 0, 1 in slot 5, slot 1 empty and the lava bucket carried.
        minecraft.mouseScrolled(slot(0)[0], slot(0)[1], -1);
        minecraft.mouseScrolled(slot(5)[0], slot(5)[1], 1);
        minecraft.mouseScrolled(slot(1)[0], slot(1)[1], 1);
        assertEquals(List.of(14, 1, 0, Items.LAVA_BUCKET), List.of(chest.getItem(0).getCount(), chest.getItem(5).getCount(), chest.getItem(1).getCount(), menu.getCarried().getItem()));
        minecraft.mouseScrolled(slot(1)[0], slot(1)[1], -1);

        // At (5,5), away from every slot, both events still report that they were handled.
        assertTrue(minecraft.mouseScrolled(5, 5, 1) && minecraft.mouseClicked(5, 5, 2));
        minecraft.mouseClicked(slot(2)[0], slot(2)[1], 2);
        // Middle-clicking a chest slot sorts the chest: the bread merges back to 15, the stacks
        // end as saplings, bread and lava bucket, and slots 3 and 5 are left empty.
        assertEquals(List.of(Items.OAK_SAPLING, 2, Items.BREAD, 15, Items.LAVA_BUCKET, 1), IntStream.range(0, 3).boxed()
                .flatMap(i -> List.<Object>of(chest.getItem(i).getItem(), chest.getItem(i).getCount()).stream()).toList());
        assertTrue(chest.getItem(3).isEmpty() && chest.getItem(5).isEmpty());
        assertEquals(Defie_de_niglostudio.SURVIVOR_GUIDE.get(), player.getInventory().getItem(0).getItem());
    }
}
