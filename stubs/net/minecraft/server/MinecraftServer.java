// Stand-in for Minecraft's MinecraftServer: an overworld and a nether over one world save, players and commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();

    public MinecraftServer(CompoundTag world) {
        // Makes only an overworld and a nether, without Minecraft's End.
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.NETHER)) {
            CompoundTag savedData = world.getCompound(dimension.location().toString());
            world.put(dimension.location().toString(), savedData);
            levels.put(dimension, new ServerLevel(this, dimension, savedData));
        }
        levels.values().forEach(level -> MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level)));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(messages, null);
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public ServerPlayer respawn(ServerPlayer player) {
        // Respawns every player in the overworld, without the respawn point or dimension Minecraft
        // would use.
        ServerPlayer respawned = new ServerPlayer(this, overworld());
        players.set(players.indexOf(player), respawned);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        return respawned;
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
        players.forEach(ServerPlayer::tick);
    }

    public void saveAllChunks() {
        levels.values().forEach(level -> level.getDataStorage().save());
    }
}
