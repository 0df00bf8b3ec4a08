// Stand-in for Forge's ForgeRegistries: the registries the mod fills, plus the vanilla creative tab one.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Store<>(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = new Store<>(Registries.ITEM);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Store<>(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new Store<>(Registries.MENU);
    /** Vanilla's creative tab registry, which mods fill by its key, Registries.CREATIVE_MODE_TAB. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new Store<>(Registries.CREATIVE_MODE_TAB);

    private static final class Store<T> implements IForgeRegistry<T> {
        private final ResourceKey<Registry<T>> registryKey;
        private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
        private final Map<T, ResourceLocation> keys = new HashMap<>();

        private Store(ResourceKey<Registry<T>> registryKey) {
            this.registryKey = registryKey;
        }

        @Override
        public ResourceKey<Registry<T>> getRegistryKey() {
            return registryKey;
        }

        @Override
        public void register(ResourceLocation key, T value) {
            values.put(key, value);
            keys.put(value, key);
        }

        @Override
        public T getValue(ResourceLocation key) {
            return values.get(key);
        }

        @Override
        public ResourceLocation getKey(T value) {
            return keys.get(value);
        }

        @Override
        public Set<ResourceLocation> getKeys() {
            return values.keySet();
        }
    }
}
