// Stand-in for Minecraft's EntityType: the factory of one kind of entity.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.apply(level);
    }
}
