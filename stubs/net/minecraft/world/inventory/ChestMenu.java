// Stand-in for Minecraft's ChestMenu: a three-row chest's slots over the player's inventory, placed as Minecraft does.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(Inventory inventory, Container chest) {
        for (int slot = 0; slot < 27; slot++) {
            addSlot(new Slot(chest, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
        for (int slot = 0; slot < 36; slot++) {
            addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, slot < 9 ? 143 : 67 + slot / 9 * 18));
        }
    }
}
