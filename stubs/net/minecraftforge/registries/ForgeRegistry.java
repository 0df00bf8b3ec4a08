// Stand-in for Forge's ForgeRegistry: entries by name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
    private final ResourceKey<Registry<T>> registryKey;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    ForgeRegistry(String name) {
        this.registryKey = ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name));
    }

    public ResourceKey<Registry<T>> getRegistryKey() {
        return registryKey;
    }

    /**
     * Unlike Forge, this stub has no frozen state and lets a reused key silently replace its
     * value.
     */
    public void register(ResourceLocation key, T value) {
        values.put(key, value);
        keys.put(value, key);
    }

    public T getValue(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }

    public Set<ResourceLocation> getKeys() {
        return values.keySet();
    }
}
