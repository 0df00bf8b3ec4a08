// Stand-in for Minecraft's BlockTags: the block tags vein mining reads; Blocks fills them.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /**
     * Minecraft's tags list many more blocks; these hold only the blocks this program registers.
     */
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = TagKey.create(ResourceLocation.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<Block> MINEABLE_WITH_AXE = TagKey.create(ResourceLocation.withDefaultNamespace("mineable/axe"));
    public static final TagKey<Block> LOGS = TagKey.create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Block> LEAVES = TagKey.create(ResourceLocation.withDefaultNamespace("leaves"));
}
