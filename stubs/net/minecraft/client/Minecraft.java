// Stand-in for Minecraft's client: player, level, screen, renderer, key mappings, ticks, mouse and frames.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Opens every screen at a fixed 854 by 480; Minecraft uses the window's scaled size.
            screen.init(this, 854, 480);
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public boolean mouseScrolled(double x, double y, double delta) {
        screen.mouseMoved(x, y);
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(delta))) {
            return false;
        }
        screen.mouseScrolled(x, y, 0, delta);
        return true;
    }

    public boolean mouseClicked(double x, double y, int button) {
        screen.mouseMoved(x, y);
        if (MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(button))) {
            return false;
        }
        screen.mouseClicked(x, y, button);
        return true;
    }

    public GuiGraphics render() {
        if (level != null) {
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage));
            }
        }
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            // Mouse is always 0,0 and partial tick 0 here; Minecraft passes the real ones.
            screen.render(graphics, 0, 0, 0);
        }
        return graphics;
    }
}
