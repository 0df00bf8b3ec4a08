// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect WATER_BREATHING = new MobEffect();
    public static final MobEffect NIGHT_VISION = new MobEffect();
}
