// Stand-in for Minecraft's Block: its description id comes from its registry name.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    /**
     * Minecraft takes the default state from the block's state definition; here it is one fixed
     * state with no properties.
     */
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** No loot tables are loaded, so nothing drops. */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
    }

    public String getDescriptionId() {
        return "block." + ForgeRegistries.BLOCKS.getKey(this).toLanguageKey();
    }
}
