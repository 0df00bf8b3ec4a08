// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its runs use, registered and tagged.
package net.minecraft.world.level.block;

import static net.minecraft.tags.BlockTags.MINEABLE_WITH_AXE;
import static net.minecraft.tags.BlockTags.MINEABLE_WITH_PICKAXE;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", MINEABLE_WITH_PICKAXE);
    public static final Block DEEPSLATE = register("deepslate", MINEABLE_WITH_PICKAXE);
    public static final Block COBBLESTONE = register("cobblestone", MINEABLE_WITH_PICKAXE);
    public static final Block NETHERRACK = register("netherrack", MINEABLE_WITH_PICKAXE);
    public static final Block OBSIDIAN = register("obsidian", MINEABLE_WITH_PICKAXE);
    public static final Block AMETHYST_BLOCK = register("amethyst_block", MINEABLE_WITH_PICKAXE);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", MINEABLE_WITH_PICKAXE);
    public static final Block COAL_ORE = register("coal_ore", MINEABLE_WITH_PICKAXE);
    public static final Block IRON_ORE = register("iron_ore", MINEABLE_WITH_PICKAXE);
    public static final Block COPPER_ORE = register("copper_ore", MINEABLE_WITH_PICKAXE);
    public static final Block GOLD_ORE = register("gold_ore", MINEABLE_WITH_PICKAXE);
    public static final Block REDSTONE_ORE = register("redstone_ore", MINEABLE_WITH_PICKAXE);
    public static final Block LAPIS_ORE = register("lapis_ore", MINEABLE_WITH_PICKAXE);
    public static final Block DIAMOND_ORE = register("diamond_ore", MINEABLE_WITH_PICKAXE);
    public static final Block EMERALD_ORE = register("emerald_ore", MINEABLE_WITH_PICKAXE);
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", MINEABLE_WITH_PICKAXE);
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", MINEABLE_WITH_PICKAXE);
    /**
     * Grass block, dirt and sand are mineable with a shovel in Minecraft; with no shovel tag here
     * they carry no tag.
     */
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block DIRT = register("dirt");
    public static final Block SAND = register("sand");
    public static final Block COBWEB = register("cobweb");
    public static final Block SHORT_GRASS = register("short_grass");
    public static final Block POPPY = register("poppy");
    public static final Block OAK_SAPLING = register("oak_sapling");
    public static final Block TORCH = register("torch");
    public static final Block OAK_LOG = register("oak_log", BlockTags.LOGS, MINEABLE_WITH_AXE);
    /**
     * Minecraft also tags leaves as mineable with a hoe; only the leaves tag is set here.
     */
    public static final Block OAK_LEAVES = register("oak_leaves", BlockTags.LEAVES);
    public static final Block OAK_PLANKS = register("oak_planks", MINEABLE_WITH_AXE);
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of()), MINEABLE_WITH_AXE);
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of()), MINEABLE_WITH_AXE);
    public static final Block GLASS = register("glass");
    public static final Block TINTED_GLASS = register("tinted_glass");
    public static final Block RED_STAINED_GLASS_PANE = register("red_stained_glass_pane");

    @SafeVarargs
    private static Block register(String name, TagKey<Block>... tags) {
        return register(name, new Block(Properties.of()), tags);
    }

    /**
     * Blocks go into the registry and into their tags as this class loads, in field order, unlike
     * Minecraft, which fills tags from data packs.
     */
    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        ForgeRegistries.BLOCKS.register(ResourceLocation.withDefaultNamespace(name), block);
        for (TagKey<Block> tag : tags) {
            tag.values().add(block);
        }
        return block;
    }
}
