// Stand-in for Minecraft's BlockBehaviour: block properties; only whether a block is air matters here.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean air;

        public static Properties of() {
            return new Properties();
        }

        public Properties air() {
            this.air = true;
            return this;
        }

        /**
         * These setters drop their arguments, unlike Minecraft, which records hardness,
         * resistance, sound and tool needs.
         */
        public Properties strength(float strength) {
            return this;
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties sound(SoundType sound) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }
    }
}
