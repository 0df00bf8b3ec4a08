// Stand-in for Minecraft's Items: the vanilla items the mod and its runs use, registered.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item LAVA_BUCKET = register("lava_bucket", new Item(new Item.Properties().stacksTo(1)));
    /**
     * A plain Item here, not a pickaxe: only its durability of 250 and stack size of 1 match
     * Minecraft.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250)));
    public static final Item OAK_SAPLING = register(Blocks.OAK_SAPLING);
    public static final Item GLASS = register(Blocks.GLASS);
    public static final Item RED_STAINED_GLASS_PANE = register(Blocks.RED_STAINED_GLASS_PANE);

    private static Item register(Block block) {
        return register(ForgeRegistries.BLOCKS.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
