/*
 * Ties one tier number to a block: each block entity it creates is built with that tier. Only
 * server-side level ticks get a ticker, and that ticker passes the entity to the static tick of
 * GeneratorBlockEntity.
 */
package com.dornelix.defie_de_niglostudio;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A generator block of one tier. Its block entity gets that tier and, on the server, ticks to place
 * blocks above it.
 */
public class GeneratorBlock extends Block implements EntityBlock {
    /**
     * Fixed at construction and passed unchanged to every entity that newBlockEntity creates.
     */
    private final int tier;

    public GeneratorBlock(BlockBehaviour.Properties properties, int tier) {
        super(properties);
        this.tier = tier;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GeneratorBlockEntity(pos, state, tier);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Null means no ticking. The client gets none, and neither does any block entity type
        // other than GENERATOR_BE; that check also keeps the cast below from failing.
        if (level.isClientSide() || type != Defie_de_niglostudio.GENERATOR_BE.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> GeneratorBlockEntity.tick(tickLevel, pos, tickState, (GeneratorBlockEntity) blockEntity);
    }
}
