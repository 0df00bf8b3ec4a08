// Stand-in for Minecraft's DoorBlock: its half property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Only the property; these doors never open.
 */
public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half");

    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
