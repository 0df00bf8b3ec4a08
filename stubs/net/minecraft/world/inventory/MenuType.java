// Stand-in for Minecraft's MenuType: only a type here; the mod registers none.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
