// Stand-in for Minecraft's Item: stack size, durability and a description id from its registry name.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    final int maxStackSize;
    final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return "item." + ForgeRegistries.ITEMS.getKey(this).toLanguageKey();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return stacksTo(1);
        }

        /**
         * This stub ignores the flag, unlike Minecraft, where fire-resistant items survive fire
         * and lava.
         */
        public Properties fireResistant() {
            return this;
        }
    }
}
