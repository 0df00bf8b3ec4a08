// Stand-in for Minecraft's Level: blocks, block entities (ticked by the level's tick), entities and light values.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    private static final int[] DARK = new int[2];

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, int[]> light;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();

    /**
     * A level built with another one shares its block and light maps, so changes in one show in
     * both; Minecraft's levels each keep their own chunks.
     */
    protected Level(ResourceKey<Level> dimension, boolean isClientSide, Level shown) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.blocks = shown == null ? new HashMap<>() : shown.blocks;
        this.light = shown == null ? new HashMap<>() : shown.light;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public Random getRandom() {
        return random;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * This stub ignores the flags, sends no neighbour updates and always returns true, unlike
     * Minecraft, which returns false when nothing changes.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    /**
     * This stub ignores dropBlock and the breaker, so nothing drops, unlike Minecraft, which drops
     * the block's loot when asked.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
        return !isEmptyBlock(pos) && setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        return light.getOrDefault(pos, DARK)[layer.ordinal()];
    }

    /** The stand-in has no light engine: light values are set, not computed. */
    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.computeIfAbsent(pos, key -> new int[2])[layer.ordinal()] = value;
    }

    public void tick() {
        new ArrayList<>(blockEntities.values()).forEach(this::tickBlockEntity);
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockState state = getBlockState(pos);
        BlockEntityTicker<T> ticker = ((EntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            ticker.tick(this, pos, state, blockEntity);
        }
    }
}
