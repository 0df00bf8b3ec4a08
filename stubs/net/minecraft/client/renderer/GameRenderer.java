// Stand-in for Minecraft's GameRenderer: the camera and the post effect, whose JSON is read from the resources.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    public ResourceLocation effectId;
    public String effectJson;

    /**
     * Null here; Minecraft returns the position-colour shader.
     */
    public static Object getPositionColorShader() {
        return null;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    public void loadEffect(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        // Missing files throw here; Minecraft logs a warning and turns the effect off.
        try (InputStream in = GameRenderer.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Failed to load post effect " + id + ": " + path + " is missing");
            }
            effectJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            effectId = id;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void shutdownEffect() {
        effectId = null;
        effectJson = null;
    }
}
