// Stand-in for Minecraft's MobEffect: a kind of effect, with no behaviour here.
package net.minecraft.world.effect;

public class MobEffect {
}
