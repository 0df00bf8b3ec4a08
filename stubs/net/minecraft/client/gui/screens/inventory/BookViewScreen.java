// Stand-in for Minecraft's BookViewScreen: keeps the pages of the book it shows.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

public class BookViewScreen extends Screen {
    public final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        super(Component.literal(""));
        this.bookAccess = bookAccess;
    }

    public record BookAccess(List<Component> pages) {
        /**
         * Reads written books, raw pages; Minecraft also reads writable books and may show
         * filtered text.
         */
        public static BookAccess fromItem(ItemStack stack) {
            WrittenBookContent content = stack.get(DataComponents.WRITTEN_BOOK_CONTENT);
            return content == null ? null : new BookAccess(content.pages().stream().map(Filterable::raw).toList());
        }
    }
}
