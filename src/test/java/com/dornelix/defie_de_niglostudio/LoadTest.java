/*
 * Loads the mod without a server and checks what registration leaves behind. That covers a
 * GeneratorBlock and its block item for each of tiers 1 to 4, the generator block entity type, and
 * the creative tab's contents in order. It also covers the guide's written content and the client
 * key mappings.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import start.Start;

class LoadTest {
    @Test
    void loadingFillsTheRegistriesTheCreativeTabAndTheKeyMappings() throws Exception {
        Start.loadMod();
        // Ids run from generator_tier_1 to generator_tier_4, and the item under each id must wrap
        // the very block registered under it.
        for (int tier = 1; tier <= 4; tier++) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(Defie_de_niglostudio.MODID, "generator_tier_" + tier);
            assertInstanceOf(GeneratorBlock.class, ForgeRegistries.BLOCKS.getValue(id));
            assertSame(ForgeRegistries.BLOCKS.getValue(id), ((BlockItem) ForgeRegistries.ITEMS.getValue(id)).getBlock());
        }
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath(Defie_de_niglostudio.MODID, "generator_be")));

        List<ItemStack> tab = Defie_de_niglostudio.MOD_TAB.get().getDisplayItems();
        assertEquals(List.of(Defie_de_niglostudio.GENERATOR_TIER_1_ITEM.get(), Defie_de_niglostudio.GENERATOR_TIER_2_ITEM.get(),
                Defie_de_niglostudio.GENERATOR_TIER_3_ITEM.get(), Defie_de_niglostudio.GENERATOR_TIER_4_ITEM.get(),
                Defie_de_niglostudio.SURVIVOR_GUIDE.get()), tab.stream().map(ItemStack::getItem).toList());
        // Index 4 is the guide, the fifth entry of the tab list checked above.
        WrittenBookContent guide = tab.get(4).get(DataComponents.WRITTEN_BOOK_CONTENT);
        assertEquals(List.of("Guide du Survivant", "Exemplia", 2), List.of(guide.title().raw(), guide.author(), guide.pages().size()));

        // The four key mappings come in this order, and they are the keys the client tests press.
        assertEquals(List.of(GLFW.GLFW_KEY_GRAVE_ACCENT, GLFW.GLFW_KEY_M, GLFW.GLFW_KEY_F7, GLFW.GLFW_KEY_F10),
                Minecraft.getInstance().keyMappings.stream().map(KeyMapping::getKey).toList());
    }
}
