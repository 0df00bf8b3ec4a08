// Stand-in for Minecraft's DataComponents: the item stack data kinds the mod sets.
package net.minecraft.core.component;

import net.minecraft.world.item.component.WrittenBookContent;

public class DataComponents {
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>();
    public static final DataComponentType<WrittenBookContent> WRITTEN_BOOK_CONTENT = new DataComponentType<>();
}
