// The start: does the host's part, as Forge and Minecraft would, to load the mod, start a server and join a player.
package start;

import java.io.IOException;
import java.net.URISyntaxException;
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
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Start {
    private static boolean loaded;

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = startServer(new CompoundTag());
        ServerLevel overworld = server.overworld();
        System.out.println("Server started: world spawn " + overworld.getSharedSpawnPos()
                + ", spawn island " + name(overworld, new BlockPos(0, 200, 0))
                + ", chest " + name(overworld, new BlockPos(3, 201, 0))
                + ", generators " + name(overworld, new BlockPos(0, 201, -50)) + " to " + name(overworld, new BlockPos(-50, 201, 0)));
        ServerPlayer player = join(server, overworld);
        System.out.println("Player joined at (" + player.getX() + ", " + player.getY() + ", " + player.getZ() + ") with "
                + player.getInventory().getItem(0).getItem().getDescriptionId()
                + " and " + player.connection.sent.size() + " title packets");
    }

    private static String name(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).getBlock().getDescriptionId();
    }

    /** Loads the mod as Forge does, once a game: a game's statics, like the mod's, live as long as its JVM. */
    public static synchronized void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = new EventBus();
        Class<?> modClass = Defie_de_niglostudio.class;
        String modId = modClass.getAnnotation(Mod.class).value();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modId, modBus));
        System.out.println("Constructed mod " + modId);

        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.CREATIVE_MODE_TABS);
        for (IForgeRegistry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry));
            long count = registry.getKeys().stream().filter(key -> key.getNamespace().equals(modId)).count();
            System.out.println("Registered " + count + " " + registry.getRegistryKey().location().getPath() + " entries");
        }
        List<Runnable> work = new ArrayList<>();
        modBus.post(new FMLCommonSetupEvent(work));
        work.forEach(Runnable::run);
        System.out.println("Common setup done, " + work.size() + " queued task run");

        Minecraft minecraft = Minecraft.getInstance();
        modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        modBus.post(new FMLClientSetupEvent());
        for (ResourceLocation key : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            ForgeRegistries.CREATIVE_MODE_TABS.getValue(key).buildContents(new CreativeModeTab.ItemDisplayParameters());
        }
        System.out.println("Client set up with " + minecraft.keyMappings.size() + " key mappings and the creative tabs built");
    }

    /** The classes in the mod class's package, as Forge's scan finds them, nested ones included. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        String packageName = modClass.getPackageName();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.list(root.resolve(packageName.replace('.', '/')))) {
            for (String file : files.map(path -> path.getFileName().toString()).filter(name -> name.endsWith(".class")).sorted().toList()) {
                classes.add(Class.forName(packageName + "." + file.substring(0, file.length() - ".class".length()), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    /** Starts a server on a world save: a new CompoundTag for a new world, or the one an earlier server saved. */
    public static MinecraftServer startServer(CompoundTag world) {
        return new MinecraftServer(world);
    }

    /** Logs a new player in on the server, in the given level, and puts the client in that world as that player. */
    public static ServerPlayer join(MinecraftServer server, ServerLevel level) {
        ServerPlayer player = new ServerPlayer(server, level);
        server.placeNewPlayer(player);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(player.serverLevel());
        minecraft.player = new LocalPlayer(minecraft.level, player);
        return player;
    }
}
