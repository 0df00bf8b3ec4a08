/*
 * Declares four client key bindings, registers them with the game on the mod bus and polls them
 * every client tick on the Forge bus. Key registration also puts SpawnGridRenderer on the Forge
 * bus. Once a player exists, the nested ClientForgeEvents applies the saved vivid-shader setting a
 * single time. It then sends the vein-mine key state to the server only when that state changes,
 * opens ChunkMapScreen, toggles the spawn grid, and flips and stores vivid mode while loading or
 * shutting down the post effect.
 */
package com.dornelix.defie_de_niglostudio;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Bound to the grave accent by default. Its held state, not individual presses, is what gets
     * forwarded to the server.
     */
    public static final KeyMapping VEIN_MINE_KEY = new KeyMapping(
            "key.defie_de_niglostudio.veinmine",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_GRAVE_ACCENT,
            "key.categories.defie_de_niglostudio");

    public static final KeyMapping OPEN_MAP_KEY = new KeyMapping(
            "key.defie_de_niglostudio.open_map",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_M, // M pour Map
            "key.categories.defie_de_niglostudio");

    public static final KeyMapping TOGGLE_SPAWN_GRID_KEY = new KeyMapping(
            "key.defie_de_niglostudio.toggle_spawn_grid",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F7, // <--- Touche F7
            "key.categories.defie_de_niglostudio");

    // Touche pour le mode Vivid
    public static final KeyMapping TOGGLE_VIVID_KEY = new KeyMapping(
            "key.defie_de_niglostudio.toggle_vivid",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F10, // <--- Touche F10
            "key.categories.defie_de_niglostudio");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
    }

    @SubscribeEvent
    public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        // Registering here is what makes each mapping show up in the controls menu and report
        // input through isDown and consumeClick.
        event.register(VEIN_MINE_KEY);
        event.register(OPEN_MAP_KEY);
        event.register(TOGGLE_SPAWN_GRID_KEY);
        event.register(TOGGLE_VIVID_KEY); // On enregistre la touche
        // On enregistre le rendu de la grille de spawn sur le bus Forge
        MinecraftForge.EVENT_BUS.register(SpawnGridRenderer.class);
    }

    @Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * The last vein-mine state sent, so a packet goes out only on a change. It starts false,
         * so nothing is sent until the key is first held.
         */
        private static boolean wasPressed = false;
        /**
         * Set after the stored vivid setting has been applied once. Nothing here resets it, so the
         * block runs only on the first tick that has a player.
         */
        private static boolean initialized = false;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The tick event fires in both START and END phases, so filtering to END handles each
            // tick once.
            if (event.phase == TickEvent.Phase.END) {
                Minecraft mc = Minecraft.getInstance();
                // No player exists in menus or while loading. Returning early also delays
                // initialization, so the shader isn't loaded before a world is present.
                if (mc.player == null) return;

                // --- BLOC D'INITIALISATION ---
                // S'exécute une seule fois dès que le joueur est dans le monde
                if (!initialized) {
                    // On vérifie la config sauvegardée
                    if (ModConfig.VIVID_MODE_ENABLED.get()) {
                        mc.gameRenderer.loadEffect(ResourceLocation.fromNamespaceAndPath(Defie_de_niglostudio.MODID, "shaders/post/vivid.json"));
                    }
                    initialized = true;
                }
                // -------------------------------------

                boolean isPressed = VEIN_MINE_KEY.isDown();
                // Only changes are sent: holding the key for 40 ticks sends one true packet, then
                // one false packet on release, not 40 packets.
                if (isPressed != wasPressed) {
                    ModMessages.sendToServer(new ModMessages.VeinMineKeyPacket(isPressed));
                    wasPressed = isPressed;
                }

                // consumeClick returns true once per queued press, so each loop drains every press
                // from this tick.
                while (OPEN_MAP_KEY.consumeClick()) {
                    mc.setScreen(new ChunkMapScreen());
                }

                while (TOGGLE_SPAWN_GRID_KEY.consumeClick()) {
                    SpawnGridRenderer.toggle();
                }

                while (TOGGLE_VIVID_KEY.consumeClick()) {
                    // Each press inverts the stored value. Two presses in one tick therefore leave
                    // it unchanged, but the effect is still loaded and then shut down.
                    boolean newState = !ModConfig.VIVID_MODE_ENABLED.get();
                    ModConfig.VIVID_MODE_ENABLED.set(newState);

                    if (newState) {
                        // On active l'effet
                        mc.gameRenderer.loadEffect(ResourceLocation.fromNamespaceAndPath(Defie_de_niglostudio.MODID, "shaders/post/vivid.json"));
                    } else {
                        // On désactive l'effet
                        mc.gameRenderer.shutdownEffect();
                    }
                }
            }
        }
    }
}
