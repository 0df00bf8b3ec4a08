/*
 * Declares one client-side boolean option, vividModeEnabled, with a default of false, and
 * registers its spec.
 */
package com.dornelix.defie_de_niglostudio;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec.BooleanValue VIVID_MODE_ENABLED;

    static {
        VIVID_MODE_ENABLED = BUILDER
                .comment("Définit si le mode Vivid est activé par défaut au lancement du jeu.")
                .define("vividModeEnabled", false);
    }

    /**
     * This must stay below the static block: static initialisers run in text order, so building
     * any earlier would leave the option out of the spec.
     */
    private static final ForgeConfigSpec SPEC = BUILDER.build();

    public static void register() {
        net.minecraftforge.fml.ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT, SPEC);
    }
}
