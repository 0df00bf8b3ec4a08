/*
 * Sets up the islands and player onboarding on the Forge event bus. When the overworld loads, it
 * fixes the world spawn at (0, 201, 0) and places the spawn island, the villager island and four
 * generator islands, each guarded by flags in saved world data. On login, flags in the player's
 * persistent data make the island teleport, the welcome title and the guide book happen once, and
 * onPlayerClone carries those flags and the /sethome point to the new player entity. Item handlers
 * turn plain books into the guide, let glass be worn as a helmet that grants water breathing and
 * night vision, and add tooltips.
 */
package com.dornelix.defie_de_niglostudio;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * Hooks the home commands into the dispatcher each time commands are registered.
     */
    @SubscribeEvent
    public static void onCommandsRegister(net.minecraftforge.event.RegisterCommandsEvent event) {
        HomeCommands.register(event.getDispatcher());
    }
    /**
     * The replacement entity made on respawn gets its own persistent data. Copying these keys
     * keeps the home and stops the next login from repeating the teleport, the title and the book.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag oldData = event.getOriginal().getPersistentData();

        if (oldData.contains("PlayerHome")) {
            event.getEntity().getPersistentData().put("PlayerHome", oldData.get("PlayerHome"));
        }

        // The three flags are written as true whenever the key exists, whatever value it held.
        // onPlayerLoggedIn only ever stores true.
        if (oldData.contains("HasSpawnedOnIsland")) {
            event.getEntity().getPersistentData().putBoolean("HasSpawnedOnIsland", true);
        }
        if (oldData.contains("HasSeenWelcomeMessage")) {
            event.getEntity().getPersistentData().putBoolean("HasSeenWelcomeMessage", true);
        }

        if (oldData.contains("HasReceivedGuideBook")) {
            event.getEntity().getPersistentData().putBoolean("HasReceivedGuideBook", true);
        }
    }

    /**
     * One above the spawn island's grass layer at y 200, so players stand on the grass.
     */
    private static final int SPAWN_HEIGHT = 201;

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // This runs on every overworld load. The saved flags checked in generateAllIslands stop
        // islands from being rebuilt over what players have changed.
        if (event.getLevel() instanceof ServerLevel serverLevel && serverLevel.dimension() == Level.OVERWORLD) {
            serverLevel.setDefaultSpawnPos(new BlockPos(0, SPAWN_HEIGHT, 0), 0.0f);
            generateAllIslands(serverLevel);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CompoundTag data = player.getPersistentData();

            // The flag is set only while the player is in the overworld, so a first login in
            // another dimension skips the teleport and tries again at the next login.
            if (!data.getBoolean("HasSpawnedOnIsland")) {
                ServerLevel serverLevel = player.serverLevel();
                if (serverLevel.dimension() == Level.OVERWORLD) {
                    // The 0.5 offsets put the player in the centre of block (0, 201, 0), the world
                    // spawn set in onLevelLoad.
                    player.teleportTo(serverLevel, 0.5, SPAWN_HEIGHT, 0.5, 0.0f, 0.0f);
                    data.putBoolean("HasSpawnedOnIsland", true);
                }
            }

            if (!data.getBoolean("HasSeenWelcomeMessage")) {
                // Times are in ticks at 20 per second: a 1 second fade in, 7 seconds on screen and
                // a 1 second fade out. They are sent before the texts so the title uses them.
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket(20, 140, 20));
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket(Component.translatable("message.defie_de_niglostudio.welcome_title")));
                player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket(Component.translatable("message.defie_de_niglostudio.welcome_subtitle")));
                data.putBoolean("HasSeenWelcomeMessage", true);
            }

            if (!data.getBoolean("HasReceivedGuideBook")) {
                giveGuideBook(player);
                data.putBoolean("HasReceivedGuideBook", true);
            }
        }
    }

    private static void giveGuideBook(ServerPlayer player) {
        ItemStack guide = createGuideBook();

        // add returns false when the book could not be stored, for example with a full inventory.
        // The book is then dropped at the player's feet instead of being lost.
        if (!player.getInventory().add(guide)) {
            player.drop(guide, false);
        }
    }

    public static ItemStack createGuideBook() {
        ItemStack book = new ItemStack(Defie_de_niglostudio.SURVIVOR_GUIDE.get());

        // The glint override makes the guide shimmer like an enchanted item.
        book.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);

        String title = "Guide du Survivant";
        String author = "Exemplia";
        List<Filterable<Component>> pages = new ArrayList<>();

        String logoN = "§b§l  === EXEMPLIA ===\n" +
                "§b§l      _   _\n" +
                "§b§l     | \\ | |\n" +
                "§b§l     |  \\| |\n" +
                "§b§l     | |\\  |\n" +
                "§b§l     |_| \\_|\n" +
                "§b§l  ===========\n\n" +
                "§8§oBienvenue sur le\n" +
                "§8§odéfi de Exemplia!";
        pages.add(Filterable.passThrough(Component.literal(logoN)));

        String goal = "§0Le but est simple :\n\nSurvivez sur les îles et débloquez de nouveaux minerais grâce aux générateurs.\n\nConstruisez des ponts pour atteindre les îles lointaines !";
        pages.add(Filterable.passThrough(Component.literal(goal)));

        // Generation 0 marks an original copy. resolved set to true means the pages are already
        // final components.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough(title),
                author,
                0,
                pages,
                true
        ));

        return book;
    }

    /**
     * Three cases are checked in order: a plain book, the guide, and then a crouching player
     * holding glass. The first case that matches cancels the event.
     */
    @SubscribeEvent
    public static void onPlayerRightClick(PlayerInteractEvent.RightClickItem event) {
        ItemStack stack = event.getItemStack();

        // One book is turned into a guide. With 3 books in hand, shrink leaves 2, the hand slot is
        // replaced by the guide, and the 2 books go to the inventory, or are dropped if it is
        // full.
        if (stack.getItem() == Items.BOOK) {
            ItemStack guide = createGuideBook();
            stack.shrink(1);
            event.getEntity().setItemInHand(event.getHand(), guide);
            if (!stack.isEmpty() && !event.getEntity().getInventory().add(stack)) {
                event.getEntity().drop(stack, false);
            }
            event.setCanceled(true);
            return;
        }

        if (stack.getItem() == Defie_de_niglostudio.SURVIVOR_GUIDE.get()) {
            // Opening the screen needs both a physical client and the client-side run of this
            // event. The server-side run only cancels the event.
            if (net.minecraftforge.fml.loading.FMLEnvironment.dist == net.minecraftforge.api.distmarker.Dist.CLIENT && event.getEntity().level().isClientSide()) {
                ClientHandlers.handleBookOpen(stack);
            }
            event.setCanceled(true);
            return;
        }

        // Only the server swaps the items. The client-side run just cancels, so the vanilla use
        // action runs on neither side.
        if (event.getEntity().isCrouching() && isGlassBlock(stack)) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // The old helmet is read before setItemSlot overwrites the head slot. Crouching
                // with 10 glass while wearing a helmet puts 1 glass on the head, leaves 9 in hand,
                // and moves the helmet to the inventory, or drops it if the inventory is full.
                ItemStack headStack = player.getItemBySlot(EquipmentSlot.HEAD);
                player.setItemSlot(EquipmentSlot.HEAD, stack.copyWithCount(1));
                stack.shrink(1);
                if (!headStack.isEmpty() && !player.getInventory().add(headStack)) {
                    player.drop(headStack, false);
                }
            }
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(net.minecraftforge.event.TickEvent.PlayerTickEvent event) {
        // Player ticks fire in two phases, and filtering to END on the server adds the effects
        // once per tick.
        if (event.phase == net.minecraftforge.event.TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
            if (isGlassBlock(helmet)) {
                // Each tick refreshes a 210-tick (10.5 second) effect, so it does not run out
                // while glass stays on the head and it wears off about 10 seconds after the glass
                // is removed. The flags hide the particles but keep the icon.
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.WATER_BREATHING, 210, 0, false, false, true));
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.NIGHT_VISION, 210, 0, false, false, true));
            }
        }
    }

    @SubscribeEvent
    public static void onItemTooltip(net.minecraftforge.event.entity.player.ItemTooltipEvent event) {
        // Any item accepted by isGlassBlock shows the diving-mask lines, worn or not.
        if (isGlassBlock(event.getItemStack())) {
            event.getToolTip().add(Component.literal("Masque de plongée").withStyle(ChatFormatting.AQUA));
            event.getToolTip().add(Component.literal("Permet de respirer sous l'eau").withStyle(ChatFormatting.GRAY));
        }

        // Plain books also get this line, since right-clicking one turns it into the guide.
        if (event.getItemStack().getItem() == Items.BOOK || event.getItemStack().getItem() == Defie_de_niglostudio.SURVIVOR_GUIDE.get()) {
            event.getToolTip().add(Component.literal("Livre de survie").withStyle(ChatFormatting.GOLD));
        }
    }

    /**
     * Empty stacks and non-block items are rejected first. Besides glass and tinted glass, any
     * block whose description id contains "stained_glass" counts, which takes in every colour of
     * stained glass and also stained glass panes.
     */
    private static boolean isGlassBlock(ItemStack stack) {
        if (stack.isEmpty() || !(stack.getItem() instanceof BlockItem blockItem)) return false;
        net.minecraft.world.level.block.Block block = blockItem.getBlock();
        return block == net.minecraft.world.level.block.Blocks.GLASS ||
                block == net.minecraft.world.level.block.Blocks.TINTED_GLASS ||
                block.getDescriptionId().contains("stained_glass");
    }

    /**
     * Generation state is stored per world under "defie_dornelix_data", and each flag is set only
     * after its island is placed. Layout: spawn at (0,200,0), villagers at (80,200,80), and tiers
     * 1 to 4 fifty blocks north, east, south and west.
     */
    private static void generateAllIslands(ServerLevel level) {
        // This is also the spawn island's centre, whose grass layer lies one below SPAWN_HEIGHT.
        BlockPos center = new BlockPos(0, 200, 0);
        // Returns the data saved under this key, or a new instance from ModWorldData::new when
        // none exists.
        ModWorldData worldData = level.getDataStorage().computeIfAbsent(new net.minecraft.world.level.saveddata.SavedData.Factory<>(ModWorldData::new, ModWorldData::load, null), "defie_dornelix_data");

        if (!worldData.isSpawnIslandGenerated()) {
            generateSpawnIsland(level, center);
            worldData.setSpawnIslandGenerated(true);
        }

        if (!worldData.isVillagerIslandGenerated()) {
            generateVillagerIsland(level, new BlockPos(80, 200, 80));
            worldData.setVillagerIslandGenerated(true);
        }

        // The four generator islands share one flag, so they are placed together as a group.
        if (!worldData.areGeneratorIslandsGenerated()) {
            generateGeneratorIsland(level, new BlockPos(0, 200, -50), Defie_de_niglostudio.GENERATOR_TIER_1.get(), 1);
            generateGeneratorIsland(level, new BlockPos(50, 200, 0), Defie_de_niglostudio.GENERATOR_TIER_2.get(), 2);
            generateGeneratorIsland(level, new BlockPos(0, 200, 50), Defie_de_niglostudio.GENERATOR_TIER_3.get(), 3);
            generateGeneratorIsland(level, new BlockPos(-50, 200, 0), Defie_de_niglostudio.GENERATOR_TIER_4.get(), 4);
            worldData.setGeneratorIslandsGenerated(true);
        }
    }

    /**
     * Radius 3.2 keeps cells with x²+z² up to 10.24: (3, 1) at about 3.16 is kept and (3, 2) at
     * about 3.61 is cut. The result is a rounded disc within a 7 by 7 square of grass over four
     * layers of dirt.
     */
    private static void generateGeneratorIsland(ServerLevel level, BlockPos center, net.minecraft.world.level.block.Block generator, int tier) {
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                double distance = Math.sqrt(x * x + z * z);
                if (distance <= 3.2) {
                    BlockPos pos = center.offset(x, 0, z);
                    level.setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.GRASS_BLOCK.defaultBlockState());

                    for (int y = 1; y <= 4; y++) {
                        level.setBlockAndUpdate(pos.below(y), net.minecraft.world.level.block.Blocks.DIRT.defaultBlockState());
                    }
                }
            }
        }

        // Placer le bloc générateur au centre, une case au-dessus de l'herbe
        level.setBlockAndUpdate(center.above(), generator.defaultBlockState());

        // Petite décoration
        level.setBlockAndUpdate(center.offset(-1, 1, -1), net.minecraft.world.level.block.Blocks.POPPY.defaultBlockState());
    }

    /**
     * Radius 5.5 keeps cells with x²+z² up to 30.25, so (5, 2) is kept while (5, 3) and (4, 4) are
     * cut. The dirt runs five layers deep.
     */
    private static void generateSpawnIsland(ServerLevel level, BlockPos center) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                double distance = Math.sqrt(x * x + z * z);
                if (distance <= 5.5) {
                    BlockPos pos = center.offset(x, 0, z);
                    level.setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.GRASS_BLOCK.defaultBlockState());

                    // Distances up to 1.5 cover the central 3 by 3 cells, where (1, 1) is about
                    // 1.41, so no short grass grows right around the tree. Every other cell has a
                    // 20% chance.
                    if (distance > 1.5 && level.getRandom().nextFloat() < 0.2f) {
                        level.setBlockAndUpdate(pos.above(), net.minecraft.world.level.block.Blocks.SHORT_GRASS.defaultBlockState());
                    }

                    for (int y = 1; y <= 5; y++) {
                        level.setBlockAndUpdate(pos.below(y), net.minecraft.world.level.block.Blocks.DIRT.defaultBlockState());
                    }
                }
            }
        }

        // The trunk starts on the grass at the island centre, one above y 200.
        BlockPos treePos = center.above();
        generateTree(level, treePos);

        // The chest is placed after the grass pass, so it replaces any short grass rolled at that
        // cell. Facing west turns its front toward the island centre.
        BlockPos chestPos = center.offset(3, 1, 0);
        net.minecraft.world.level.block.state.BlockState chestState = net.minecraft.world.level.block.Blocks.CHEST.defaultBlockState()
                .setValue(net.minecraft.world.level.block.ChestBlock.FACING, net.minecraft.core.Direction.WEST);
        level.setBlockAndUpdate(chestPos, chestState);

        // The chest's block entity exists only after the block is set. The instanceof test skips
        // the filling if it is absent.
        net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(chestPos);
        if (blockEntity instanceof net.minecraft.world.level.block.entity.ChestBlockEntity chest) {
            chest.setItem(0, new ItemStack(Items.BREAD, 15));
            chest.setItem(1, new ItemStack(Items.LAVA_BUCKET));
            chest.setItem(2, new ItemStack(Items.OAK_SAPLING, 2));
        }
    }

    /**
     * Radius 8.5 keeps cells with x²+z² up to 72.25, so (8, 2) at 68 is kept and (8, 3) at 73 is
     * cut. The dirt runs six layers deep.
     */
    private static void generateVillagerIsland(ServerLevel level, BlockPos center) {
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                double distance = Math.sqrt(x * x + z * z);
                if (distance <= 8.5) {
                    BlockPos pos = center.offset(x, 0, z);
                    level.setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.GRASS_BLOCK.defaultBlockState());
                    for (int y = 1; y <= 6; y++) {
                        level.setBlockAndUpdate(pos.below(y), net.minecraft.world.level.block.Blocks.DIRT.defaultBlockState());
                    }
                }
            }
        }

        // Shifting by -2 on x and z centres the 5 by 5 house (x and z from 0 to 4) on the island,
        // and the +1 puts its floor on top of the grass.
        BlockPos housePos = center.offset(-2, 1, -2);
        for (int x = 0; x < 5; x++) {
            for (int z = 0; z < 5; z++) {
                for (int y = 0; y < 4; y++) {
                    BlockPos p = housePos.offset(x, y, z);
                    // Layers 0 and 3 are full plank floor and roof. Layers 1 and 2 get planks only
                    // on the outer ring, leaving a 3 by 3 space inside.
                    if (y == 0 || y == 3) {
                        level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.OAK_PLANKS.defaultBlockState());
                    } else if (x == 0 || x == 4 || z == 0 || z == 4) {
                        // Leaves a gap at x 2 in the z 0 wall, in both wall layers, for the two
                        // door halves set below.
                        if (x == 2 && z == 0) continue; 
                        level.setBlockAndUpdate(p, net.minecraft.world.level.block.Blocks.OAK_PLANKS.defaultBlockState());
                    }
                }
            }
        }
        // Each door half is its own block state, so the lower and upper halves are placed one
        // after the other in the gap left in the wall.
        level.setBlockAndUpdate(housePos.offset(2, 1, 0), net.minecraft.world.level.block.Blocks.OAK_DOOR.defaultBlockState().setValue(net.minecraft.world.level.block.DoorBlock.HALF, net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER));
        level.setBlockAndUpdate(housePos.offset(2, 2, 0), net.minecraft.world.level.block.Blocks.OAK_DOOR.defaultBlockState().setValue(net.minecraft.world.level.block.DoorBlock.HALF, net.minecraft.world.level.block.state.properties.DoubleBlockHalf.UPPER));

        level.setBlockAndUpdate(housePos.offset(2, 2, 1), net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState());
        
        // Four torches stand on the grass five blocks from the centre along each axis, outside the
        // house walls, which reach two blocks out.
        level.setBlockAndUpdate(center.offset(5, 1, 0), net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState());
        level.setBlockAndUpdate(center.offset(-5, 1, 0), net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState());
        level.setBlockAndUpdate(center.offset(0, 1, 5), net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState());
        level.setBlockAndUpdate(center.offset(0, 1, -5), net.minecraft.world.level.block.Blocks.TORCH.defaultBlockState());

        // Both villagers appear at the island centre two above the grass, which is the first air
        // layer inside the house. If create returns null, that villager is skipped.
        for (int i = 0; i < 2; i++) {
            net.minecraft.world.entity.npc.Villager villager = net.minecraft.world.entity.EntityType.VILLAGER.create(level);
            if (villager != null) {
                villager.moveTo(center.getX() + 0.5, center.getY() + 2, center.getZ() + 0.5, 0, 0);
                level.addFreshEntity(villager);
            }
        }
    }

    /**
     * The trunk is five logs, from treePos.above(0) up to above(4), with a single leaf block
     * placed on top afterwards.
     */
    private static void generateTree(ServerLevel level, BlockPos treePos) {
        for (int i = 0; i < 5; i++) {
            level.setBlockAndUpdate(treePos.above(i), net.minecraft.world.level.block.Blocks.OAK_LOG.defaultBlockState());
        }

        for (int x = -2; x <= 2; x++) {
            for (int y = 3; y <= 4; y++) {
                for (int z = -2; z <= 2; z++) {
                    // The sum |x|+|z| reaches 4 only at the four corners of each 5 by 5 layer, so
                    // only the corners are dropped.
                    if (Math.abs(x) + Math.abs(z) < 4) {
                        BlockPos leafPos = treePos.offset(x, y, z);
                        // The emptiness check keeps the trunk logs in layers 3 and 4. Each leaf
                        // layer therefore gets 20 leaves: 25 cells, less 4 corners, less the log.
                        if (level.isEmptyBlock(leafPos)) {
                            level.setBlockAndUpdate(leafPos, net.minecraft.world.level.block.Blocks.OAK_LEAVES.defaultBlockState());
                        }
                    }
                }
            }
        }
        level.setBlockAndUpdate(treePos.above(5), net.minecraft.world.level.block.Blocks.OAK_LEAVES.defaultBlockState());
    }
}
