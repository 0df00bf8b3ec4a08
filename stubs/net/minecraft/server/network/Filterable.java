// Stand-in for Minecraft's Filterable: a text with no filtered version.
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) {
        return new Filterable<>(value);
    }
}
