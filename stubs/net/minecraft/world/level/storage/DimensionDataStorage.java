// Stand-in for Minecraft's DimensionDataStorage: a level's saved data, kept in its part of the world's save tag.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final CompoundTag files;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(CompoundTag files) {
        this.files = files;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Here and in save the registries are null, unlike Minecraft, which passes the server's
        // lookup.
        return (T) cache.computeIfAbsent(name, key -> files.contains(key)
                ? factory.deserializer().apply(files.getCompound(key), null)
                : factory.constructor().get());
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                files.put(name, data.save(new CompoundTag(), null));
                data.setDirty(false);
            }
        });
    }
}
