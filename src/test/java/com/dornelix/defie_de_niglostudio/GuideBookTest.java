/*
 * Follows a plain book as it becomes the guide. A right-click on the server swaps the item and
 * cancels the event, and a right-click with the guide on the server opens no screen. The same
 * click by the client player opens a book screen of two pages, and both items share the tooltip
 * checked at the end.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import start.Start;

class GuideBookTest {
    @Test
    void aBookBecomesTheGuideAndTheGuideOpensTheBookScreen() throws Exception {
        Start.loadMod();
        MinecraftServer server = Start.startServer(new CompoundTag());
        ServerPlayer player = Start.join(server, server.overworld());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
        // Forge's post returns true when a handler cancelled the event.
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        ItemStack guide = player.getMainHandItem();
        assertSame(Defie_de_niglostudio.SURVIVOR_GUIDE.get(), guide.getItem());
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)));
        Minecraft minecraft = Minecraft.getInstance();
        // The server-side click is still cancelled, but it sets no client screen.
        assertNull(minecraft.screen);

        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, guide);
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(minecraft.player, InteractionHand.MAIN_HAND)));
        assertEquals(2, ((BookViewScreen) minecraft.screen).bookAccess.pages().size());

        for (ItemStack stack : new ItemStack[] {new ItemStack(Items.BOOK), guide}) {
            // All tooltip lines joined with no separator must read exactly this, for the plain
            // book as well as the guide.
            assertEquals("Livre de survie", stack.getTooltipLines(player).stream().map(Component::getString).reduce("", String::concat));
        }
    }
}
