// Stand-in for Minecraft's LevelAccessor: the level type that Forge's level events hand out.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean isClientSide();
}
