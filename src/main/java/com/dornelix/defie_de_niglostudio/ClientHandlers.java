package com.dornelix.defie_de_niglostudio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only code. ModEvents calls it only on the client, so a dedicated server never loads it.
 */
public class ClientHandlers {

    public static void handleBookOpen(ItemStack stack) {
        Minecraft minecraft = Minecraft.getInstance();
        // In single-player the event also fires on the integrated server's thread, so the screen is
        // opened on the client's.
        minecraft.execute(() -> minecraft.setScreen(new BookViewScreen(BookViewScreen.BookAccess.fromItem(stack))));
    }
}
