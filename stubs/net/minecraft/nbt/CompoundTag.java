// Stand-in for Minecraft's CompoundTag: named values, reading 0, false or "" where a key is missing.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void put(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    /**
     * Throws ClassCastException for a non-compound value; Minecraft returns any Tag.
     */
    public CompoundTag get(String key) {
        return (CompoundTag) values.get(key);
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        // Only int values read back; Minecraft reads any number, booleans too.
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }
}
