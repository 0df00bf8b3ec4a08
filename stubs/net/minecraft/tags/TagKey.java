// Stand-in for Minecraft's TagKey: with no data packs loaded, the key holds the tag's members itself.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
    public static <T> TagKey<T> create(ResourceLocation location) {
        return new TagKey<>(location, new HashSet<>());
    }
}
