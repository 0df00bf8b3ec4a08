/*
 * Mod entry point. It creates deferred registers for blocks, items, block entity types, menus and
 * creative tabs. It declares four generator blocks that differ in hardness, sound and the tier
 * number passed to GeneratorBlock, each with a matching block item, plus a guide book item, one
 * creative tab and a block entity type shared by all four generators. The constructor attaches
 * every register to the mod event bus so their suppliers run when the registries are filled. It
 * then sets up config, adds the common-setup listener and registers ModEvents on the Forge bus.
 * Network messages are registered during common setup.
 */
package com.dornelix.defie_de_niglostudio;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(Defie_de_niglostudio.MODID)
public class Defie_de_niglostudio {

    /**
     * Namespace for every register in this class and for the shader resource location in
     * ClientEvents.
     */
    public static final String MODID = "defie_de_niglostudio";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final RegistryObject<Block> GENERATOR_TIER_1 = BLOCKS.register("generator_tier_1", () -> new GeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f).sound(SoundType.STONE).requiresCorrectToolForDrops(), 1));
    /**
     * The supplier calls GENERATOR_TIER_1.get(), which works because block registration runs
     * before item registration.
     */
    public static final RegistryObject<Item> GENERATOR_TIER_1_ITEM = ITEMS.register("generator_tier_1", () -> new BlockItem(GENERATOR_TIER_1.get(), new Item.Properties()));

    public static final RegistryObject<Block> GENERATOR_TIER_2 = BLOCKS.register("generator_tier_2", () -> new GeneratorBlock(BlockBehaviour.Properties.of().strength(5.0f).sound(SoundType.METAL).requiresCorrectToolForDrops(), 2));
    public static final RegistryObject<Item> GENERATOR_TIER_2_ITEM = ITEMS.register("generator_tier_2", () -> new BlockItem(GENERATOR_TIER_2.get(), new Item.Properties()));

    // --- GENERATEUR TIER 3 ---
    public static final RegistryObject<Block> GENERATOR_TIER_3 = BLOCKS.register("generator_tier_3", () -> new GeneratorBlock(BlockBehaviour.Properties.of().strength(5.0f).sound(SoundType.METAL).requiresCorrectToolForDrops(), 3));
    public static final RegistryObject<Item> GENERATOR_TIER_3_ITEM = ITEMS.register("generator_tier_3", () -> new BlockItem(GENERATOR_TIER_3.get(), new Item.Properties()));

    // --- GÉNÉRATEUR TIER 4 (Ultimate) ---
    public static final RegistryObject<Block> GENERATOR_TIER_4 = BLOCKS.register("generator_tier_4", () -> new GeneratorBlock(BlockBehaviour.Properties.of().strength(50.0f, 1200.0f).sound(SoundType.NETHERITE_BLOCK).requiresCorrectToolForDrops(), 4));
    public static final RegistryObject<Item> GENERATOR_TIER_4_ITEM = ITEMS.register("generator_tier_4", () -> new BlockItem(GENERATOR_TIER_4.get(), new Item.Properties().fireResistant()));

    /**
     * A written book item limited to one per stack. The creative tab adds whatever
     * ModEvents.createGuideBook() returns rather than this item directly.
     */
    public static final RegistryObject<Item> SURVIVOR_GUIDE = ITEMS.register("survivor_guide", () -> new WrittenBookItem(new Item.Properties().stacksTo(1)));

    /**
     * The suppliers run lazily. The .get() calls in icon and displayItems therefore resolve only
     * once items are registered, and these lambdas run after that point.
     */
    public static final RegistryObject<CreativeModeTab> MOD_TAB = CREATIVE_MODE_TABS.register("defie_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("creativetab.defie_tab"))
            .icon(() -> new ItemStack(GENERATOR_TIER_4_ITEM.get()))
            .displayItems((parameters, output) -> {
                // Ajout des générateurs au menu créatif
                output.accept(GENERATOR_TIER_1_ITEM.get());
                output.accept(GENERATOR_TIER_2_ITEM.get());
                output.accept(GENERATOR_TIER_3_ITEM.get());
                output.accept(GENERATOR_TIER_4_ITEM.get());
                output.accept(ModEvents.createGuideBook());
            }).build());

    // Et ici, on ajoute bien les 4 blocs à l'entité
    public static final RegistryObject<BlockEntityType<GeneratorBlockEntity>> GENERATOR_BE =
            BLOCK_ENTITIES.register("generator_be", () ->
                    BlockEntityType.Builder.of(GeneratorBlockEntity::new,
                            GENERATOR_TIER_1.get(),
                            GENERATOR_TIER_2.get(),
                            GENERATOR_TIER_3.get(),
                            GENERATOR_TIER_4.get()).build(null));

    /**
     * Each register must be attached to the mod bus during construction; an unattached register
     * never creates its entries.
     */
    public Defie_de_niglostudio(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENUS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        ModConfig.register();
        modEventBus.addListener(this::commonSetup);

        // Puts ModEvents' static handlers on the game-wide Forge bus, which is separate from the
        // mod bus used for lifecycle events.
        MinecraftForge.EVENT_BUS.register(ModEvents.class);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModMessages.register on the main thread once the parallel common-setup
        // phase finishes.
        event.enqueueWork(
                ModMessages::register
        );
    }
}
