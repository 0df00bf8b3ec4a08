// The start: does the host's part, as Forge and Minecraft would, to load the mod, start a server and join a player.
package start;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.dornelix.defie_de_niglostudio.Defie_de_niglostudio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Start {
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = startServer(new CompoundTag());
        System.out.println("Server started, islands built: " + server.overworld().getBlockState(new BlockPos(-50, 201, 0)).getBlock().getDescriptionId());
        ServerPlayer player = join(server, server.overworld());
        System.out.println("Player joined at " + player.blockPosition() + " with " + player.getInventory().getItem(0).getItem().getDescriptionId());
    }

    /** Loads the mod as Forge does, once a JVM, as a game's statics last that long. */
    public static synchronized void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = new EventBus();
        Class<?> modClass = Defie_de_niglostudio.class;
        String modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modId, modBus));

        // Forge finds the subscribers by their annotation among the mod's classes.
        Path dir = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve(modClass.getPackageName().replace('.', '/'));
        // Forge scans every class of the mod, subpackages included; this lists only class files
        // directly in the mod class's package folder, so the classes must be unpacked on disk.
        try (Stream<Path> files = Files.list(dir)) {
            for (String file : files.map(path -> path.getFileName().toString().replace(".class", "")).sorted().toList()) {
                Class<?> type = Class.forName(modClass.getPackageName() + "." + file);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        // Forge posts a RegisterEvent for every registry; here only these five get one.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.CREATIVE_MODE_TABS)) {
            modBus.post(new RegisterEvent(registry));
            System.out.println("Registered " + registry.getKeys().stream().filter(key -> key.getNamespace().equals(modId)).toList());
        }
        List<Runnable> work = new ArrayList<>();
        modBus.post(new FMLCommonSetupEvent(work));
        work.forEach(Runnable::run);

        // Forge posts these two only on a client; this stub posts them whatever
        // FMLEnvironment.dist is.
        Minecraft minecraft = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        modBus.post(new FMLClientSetupEvent());
        // Minecraft fills tab contents when the tabs are shown or rebuilt, not at load as here.
        for (ResourceLocation key : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            ForgeRegistries.CREATIVE_MODE_TABS.getValue(key).buildContents(new CreativeModeTab.ItemDisplayParameters());
        }
        System.out.println("Set up, " + work.size() + " queued task run, " + minecraft.keyMappings.size() + " key mappings");
    }

    /** Starts a server on a world save: a new one, or one that a server saved. */
    public static MinecraftServer startServer(CompoundTag world) {
        return new MinecraftServer(world);
    }

    /** Logs a new player in on the server, in the level, and on the client. */
    public static ServerPlayer join(MinecraftServer server, ServerLevel level) {
        ServerPlayer player = new ServerPlayer(server, level);
        server.placeNewPlayer(player);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(player.serverLevel());
        minecraft.player = new LocalPlayer(minecraft.level, player);
        return player;
    }
}
