package com.dornelix.defie_de_niglostudio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only code. ModEvents calls it only on the client, so a dedicated server never loads it.
 */
public class ClientHandlers {

    public static void handleBookOpen(ItemStack stack) {
        Minecraft.getInstance().setScreen(new BookViewScreen(BookViewScreen.BookAccess.fromItem(stack)));
    }
}
