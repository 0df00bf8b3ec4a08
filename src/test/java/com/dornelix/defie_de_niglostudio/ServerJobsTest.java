/*
 * Exercises the server features on one server shared by all its tests: world setup at spawn, the
 * first-join greeting and guide, respawn carry-over, the glass pane mask, cobblestone changes, and
 * /sethome with /home. Most checks post Forge events or run commands as a joined player. They then
 * read blocks, entities, persistent data, sent packets and the player's messages.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import start.Start;

class ServerJobsTest {
    private static MinecraftServer server;
    private static ServerLevel overworld;

    @BeforeAll
    static void start() throws Exception {
        Start.loadMod();
        server = Start.startServer(new CompoundTag());
        overworld = server.overworld();
    }

    private static Block block(int x, int y, int z) {
        return overworld.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * Runs a command as the player and returns the last message that player received. If the
     * player has no messages yet, the list lookup throws.
     */
    private static String run(ServerPlayer player, String command) {
        player.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void worldSetupBuildsTheIslandsOnceAndOnlyInTheOverworld() {
        // Spawn sits on the log at y 201, above grass at y 200; the island is dirt down to y 195,
        // with air below.
        assertEquals(new BlockPos(0, 201, 0), overworld.getSharedSpawnPos());
        assertEquals(List.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.AIR, Blocks.OAK_LOG, Blocks.AIR),
                List.of(block(5, 200, 0), block(0, 195, 0), block(0, 194, 0), block(0, 201, 0), block(5, 200, 3)));
        BlockPos chestPos = new BlockPos(3, 201, 0);
        // The spawn chest faces west and holds 15 bread, a lava bucket and 2 saplings in slots 0
        // to 2.
        assertEquals(Direction.WEST, overworld.getBlockState(chestPos).getValue(ChestBlock.FACING));
        ChestBlockEntity chest = (ChestBlockEntity) overworld.getBlockEntity(chestPos);
        assertEquals(List.of(Items.BREAD, 15, Items.LAVA_BUCKET, 1, Items.OAK_SAPLING, 2), Stream.of(0, 1, 2)
                .flatMap(slot -> Stream.of(chest.getItem(slot).getItem(), chest.getItem(slot).getCount())).toList());

        // A second island near x 80 to 88 has a plank floor and a two-block oak door at
        // (80,202,78).
        assertEquals(List.of(Blocks.GRASS_BLOCK, Blocks.OAK_PLANKS, Blocks.OAK_DOOR, Blocks.OAK_DOOR),
                List.of(block(88, 200, 80), block(80, 201, 80), block(80, 202, 78), block(80, 203, 78)));
        assertEquals(DoubleBlockHalf.UPPER, overworld.getBlockState(new BlockPos(80, 203, 78)).getValue(DoorBlock.HALF));
        List<Villager> villagers = overworld.entities.stream().filter(Villager.class::isInstance).map(Villager.class::cast).toList();
        assertEquals(2, villagers.size());
        // Each of the two villagers stands in an air block on top of planks.
        for (Villager villager : villagers) {
            assertTrue(overworld.isEmptyBlock(villager.blockPosition()));
            assertSame(Blocks.OAK_PLANKS, overworld.getBlockState(villager.blockPosition().below()).getBlock());
        }

        // Generators of tiers 1 to 4 stand 50 blocks north, east, south and west of spawn at y
        // 201, with a poppy diagonally beside the tier 4 one.
        assertEquals(List.of(Defie_de_niglostudio.GENERATOR_TIER_1.get(), Defie_de_niglostudio.GENERATOR_TIER_2.get(),
                Defie_de_niglostudio.GENERATOR_TIER_3.get(), Defie_de_niglostudio.GENERATOR_TIER_4.get(), Blocks.POPPY),
                List.of(block(0, 201, -50), block(50, 201, 0), block(0, 201, 50), block(-50, 201, 0), block(-51, 201, -1)));

        assertTrue(server.getLevel(Level.NETHER).isEmptyBlock(new BlockPos(0, 200, 0)));
        CompoundTag world = new CompoundTag();
        // A fresh world tag is set up and saved once. A server started again from that tag finds
        // (0,200,0) empty, so setup does not build there again.
        Start.startServer(world).saveAllChunks();
        assertTrue(Start.startServer(world).overworld().isEmptyBlock(new BlockPos(0, 200, 0)));
    }

    @Test
    void aFirstJoinTeleportsGreetsAndGivesTheGuideOnce() throws Exception {
        ServerPlayer player = Start.join(server, overworld);
        assertEquals(List.of(0.5, 201.0, 0.5), List.of(player.getX(), player.getY(), player.getZ()));
        // The first three packets are the title timings of 20, 140 and 20 ticks, then the title,
        // then the subtitle.
        ClientboundSetTitlesAnimationPacket timings = (ClientboundSetTitlesAnimationPacket) player.connection.sent.get(0);
        assertEquals(List.of(20, 140, 20), List.of(timings.fadeIn(), timings.stay(), timings.fadeOut()));
        String title = ((ClientboundSetTitleTextPacket) player.connection.sent.get(1)).text().getString();
        String subtitle = ((ClientboundSetSubtitleTextPacket) player.connection.sent.get(2)).text().getString();
        String lang = new String(getClass().getResourceAsStream("/assets/defie_de_niglostudio/lang/en_us.json").readAllBytes(), StandardCharsets.UTF_8);
        // Title and subtitle must each appear as a quoted string in the mod's English language
        // file.
        assertTrue(lang.contains('"' + title + '"') && lang.contains('"' + subtitle + '"'));
        assertSame(Defie_de_niglostudio.SURVIVOR_GUIDE.get(), player.getInventory().getItem(0).getItem());

        player.teleportTo(overworld, 9, 201, 9, 0, 0);
        // A second join away from spawn keeps x at 9, sends no further packets and gives no second
        // guide.
        server.placeNewPlayer(player);
        assertEquals(List.of(9.0, 3), List.of(player.getX(), player.connection.sent.size()));
        assertTrue(player.getInventory().getItem(1).isEmpty());
    }

    @Test
    void aFullInventoryDropsTheGuideAndANetherJoinOnlyPutsOffTheTeleport() {
        ServerLevel nether = server.getLevel(Level.NETHER);
        ServerPlayer player = new ServerPlayer(server, nether);
        while (player.getInventory().add(new ItemStack(Items.BREAD))) {
        }
        server.placeNewPlayer(player);
        // A join in the nether skips the teleport, leaving y at 0, but still sends the three
        // greeting packets. Because the inventory is full, the guide drops as an item in the
        // nether.
        assertEquals(List.of(0.0, 3), List.of(player.getY(), player.connection.sent.size()));
        assertTrue(nether.entities.stream().anyMatch(entity -> entity instanceof ItemEntity item
                && item.getItem().getItem() == Defie_de_niglostudio.SURVIVOR_GUIDE.get()));

        player.teleportTo(overworld, 9, 64, 9, 0, 0);
        server.placeNewPlayer(player);
        // The next join, in the overworld, makes up the teleport and sends no more packets.
        assertEquals(List.of(0.5, 201.0, 3), List.of(player.getX(), player.getY(), player.connection.sent.size()));
    }

    @Test
    void aRespawnCarriesTheHomeAndTheFlagsOver() {
        ServerPlayer player = Start.join(server, overworld);
        run(player, "/sethome");
        ServerPlayer respawned = server.respawn(player);
        server.placeNewPlayer(respawned);
        // The respawned player gets no packets, no teleport and no guide, but keeps the PlayerHome
        // tag holding y 201 from /sethome.
        assertEquals(List.of(0.0, 0), List.of(respawned.getY(), respawned.connection.sent.size()));
        assertTrue(respawned.getInventory().getItem(0).isEmpty());
        assertEquals(201, respawned.getPersistentData().getCompound("PlayerHome").getInt("y"));
    }

    @Test
    void crouchingWithGlassWearsItAndItsTicksGiveWaterBreathingAndNightVision() {
        ServerPlayer player = Start.join(server, overworld);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.RED_STAINED_GLASS_PANE, 3));
        // The book on the head shows whether a pane replaces it. A tick with no pane worn gives no
        // night vision.
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.BOOK));
        server.tick();
        assertNull(player.getEffect(MobEffects.NIGHT_VISION));

        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        assertSame(Items.BOOK, player.getItemBySlot(EquipmentSlot.HEAD).getItem());

        player.setShiftKeyDown(true);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        // Crouching wears one pane of the three and leaves two in hand. The book moves to slot 1,
        // because slot 0 holds the guide.
        assertEquals(List.of(Items.RED_STAINED_GLASS_PANE, 1, 2, Items.BOOK), List.of(player.getItemBySlot(EquipmentSlot.HEAD).getItem(),
                player.getItemBySlot(EquipmentSlot.HEAD).getCount(), player.getMainHandItem().getCount(), player.getInventory().getItem(1).getItem()));
        server.tick();
        // One server tick with the pane worn gives both effects at 210 ticks.
        assertEquals(List.of(210, 210), List.of(player.getEffect(MobEffects.WATER_BREATHING).getDuration(), player.getEffect(MobEffects.NIGHT_VISION).getDuration()));
        assertEquals(List.of("Masque de plongée", "Permet de respirer sous l'eau"),
                new ItemStack(Items.GLASS).getTooltipLines(player).stream().map(Component::getString).toList());

        // With the inventory full, the next crouched click ends with a red pane dropped as an item
        // in the overworld.
        while (player.getInventory().add(new ItemStack(Items.BREAD))) {
        }
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        assertTrue(overworld.entities.stream().anyMatch(entity -> entity instanceof ItemEntity item && item.getItem().getItem() == Items.RED_STAINED_GLASS_PANE));
    }

    @Test
    void placedCobblestoneTurnsIntoItsOutcomesOnTheServerOnly() {
        Start.join(server, overworld);
        Set<Block> outcomes = new HashSet<>();
        // 600 placements collect all five outcomes, cobblestone included. Placed dirt stays dirt,
        // and cobblestone placed in the client level stays cobblestone.
        for (int x = 0; x < 600; x++) {
            outcomes.add(place(overworld, new BlockPos(x, 20, 0), Blocks.COBBLESTONE));
            assertSame(Blocks.DIRT, place(overworld, new BlockPos(x, 21, 0), Blocks.DIRT));
            assertSame(Blocks.COBBLESTONE, place(Minecraft.getInstance().level, new BlockPos(x, 22, 0), Blocks.COBBLESTONE));
        }
        assertEquals(Set.of(Blocks.COBBLESTONE, Blocks.SAND, Blocks.COBWEB, Blocks.IRON_ORE, Blocks.COAL_ORE), outcomes);
    }

    /**
     * Sets the block, posts the place event for it and returns what the position holds once the
     * handlers have run.
     */
    private static Block place(Level level, BlockPos pos, Block block) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.defaultBlockState()));
        return level.getBlockState(pos).getBlock();
    }

    @Test
    void homeTeleportsAcrossDimensionsAndEachFailureAnswers() {
        ServerPlayer player = Start.join(server, overworld);
        assertEquals("Vous n'avez pas de point de maison ! Utilisez /sethome", run(player, "/home"));
        player.teleportTo(overworld, 40, 70, -3, 0, 0);
        assertEquals("Point de maison défini !", run(player, "/sethome"));
        player.teleportTo(server.getLevel(Level.NETHER), 0, 64, 0, 0, 0);
        assertEquals("Téléportation à la maison...", run(player, "/home"));
        // /home from the nether lands in the overworld at the block centre of the stored spot
        // (40,70,-3).
        assertEquals(List.of(overworld, 40.5, 70.0, -2.5), List.of(player.level(), player.getX(), player.getY(), player.getZ()));

        // Editing the compound returned by getCompound changes the stored home, so pointing dim at
        // the end makes /home report that the dimension is not found.
        player.getPersistentData().getCompound("PlayerHome").putString("dim", "minecraft:the_end");
        assertEquals("Dimension introuvable !", run(player, "/home"));
        // Run from the server's own source, with no player, /home sends its error message to the
        // server.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/home");
        assertEquals("Erreur lors du /home.", server.messages.get(0).getString());
    }
}
