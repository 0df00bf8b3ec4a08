// Stand-in for Minecraft's ServerLevel: a server's level with its spawn, saved data and forced chunks.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<Long> forcedChunks = new HashSet<>();
    private BlockPos spawnPos;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, CompoundTag savedData) {
        super(dimension, false, null);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    /**
     * The angle is ignored; Minecraft stores it with the spawn.
     */
    public void setDefaultSpawnPos(BlockPos pos, float angle) {
        this.spawnPos = pos;
    }

    public BlockPos getSharedSpawnPos() {
        return spawnPos;
    }

    public Set<Long> getForcedChunks() {
        return forcedChunks;
    }

    /**
     * Only records the chunk; Minecraft also loads it and saves the set in the level's data.
     */
    public boolean setChunkForced(int chunkX, int chunkZ, boolean forced) {
        long chunk = new ChunkPos(chunkX, chunkZ).toLong();
        return forced ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }
}
