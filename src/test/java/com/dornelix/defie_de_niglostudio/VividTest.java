/*
 * Checks that F10 toggles the vivid post effect in a joined game and writes the new state to the
 * client config file on every press.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import start.Start;

class VividTest {
    /**
     * Shared with VividRestoreTest, which writes this file before loading the mod.
     */
    static final Path CONFIG = Path.of("config", "defie_de_niglostudio-client.toml");

    @Test
    void f10LoadsTheVividEffectOrShutsItOffAndStoresTheState() throws Exception {
        // Deleting any leftover file means the run starts with no stored state.
        Files.deleteIfExists(CONFIG);
        Start.loadMod();
        MinecraftServer server = Start.startServer(new CompoundTag());
        Start.join(server, server.overworld());
        Minecraft minecraft = Minecraft.getInstance();
        ClientJobsTest.press(GLFW.GLFW_KEY_F10);
        assertEquals("defie_de_niglostudio:shaders/post/vivid.json", minecraft.gameRenderer.effectId.toString());
        // The loaded effect JSON must contain the color_convolve pass.
        assertTrue(minecraft.gameRenderer.effectJson.contains("\"color_convolve\""));
        assertTrue(Files.readString(CONFIG).contains("vividModeEnabled=true"));
        ClientJobsTest.press(GLFW.GLFW_KEY_F10);
        assertNull(minecraft.gameRenderer.effectId);
        assertTrue(Files.readString(CONFIG).contains("vividModeEnabled=false"));
    }
}
