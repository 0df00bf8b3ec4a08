// Stand-in for Minecraft's Slot: one container slot shown in a menu, at x, y in its screen.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    /**
     * This stub ignores the decrement and player and doesn't cap the count at the stack's size,
     * unlike Minecraft, which limits the take.
     */
    public ItemStack safeTake(int count, int decrement, Player player) {
        ItemStack taken = getItem().copyWithCount(count);
        getItem().shrink(count);
        return taken;
    }
}
