// Stand-in for Minecraft's BlockState: a block with property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block block) {
        return this.block == block;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.values().contains(block);
    }

    public boolean isAir() {
        return block.properties.air;
    }

    /** Every block but air renders as a full solid cube here. */
    public boolean isSolidRender(Level level, BlockPos pos) {
        return !isAir();
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        // Any property is taken, unlike Minecraft, which throws for one the block lacks.
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // An unset property gives null, unlike Minecraft, which throws.
        return (T) values.get(property);
    }
}
