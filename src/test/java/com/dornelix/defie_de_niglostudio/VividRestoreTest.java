/*
 * Writes the config before the mod loads, then checks that the stored vivid state waits for a
 * world. A tick with no world loads no effect, and the first tick after a join loads the vivid
 * post effect. The test deletes the file at the end.
 */
package com.dornelix.defie_de_niglostudio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import start.Start;

/** A later game, in a JVM of its own, started with vivid mode stored as on. */
class VividRestoreTest {
    @Test
    void aGameStartedWithVividOnAppliesItAtTheFirstTickInAWorld() throws Exception {
        Files.createDirectories(VividTest.CONFIG.getParent());
        Files.writeString(VividTest.CONFIG, "vividModeEnabled=true\n");
        Start.loadMod();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.tick();
        assertNull(minecraft.gameRenderer.effectId);
        MinecraftServer server = Start.startServer(new CompoundTag());
        Start.join(server, server.overworld());
        minecraft.tick();
        assertEquals("defie_de_niglostudio:shaders/post/vivid.json", minecraft.gameRenderer.effectId.toString());
        Files.delete(VividTest.CONFIG);
    }
}
