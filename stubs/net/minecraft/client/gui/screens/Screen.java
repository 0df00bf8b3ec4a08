// Stand-in for Minecraft's Screen: sized and inited when opened; input does nothing unless overridden.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    /**
     * The title is ignored; Minecraft's Screen keeps it for getTitle.
     */
    protected Screen(Component title) {
    }

    /**
     * Makes a fresh Font each time; Minecraft takes the client's shared font.
     */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = new Font();
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
    }

    /** Blurs the world behind, which Minecraft allows once a frame. */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (graphics.blurred) {
            throw new IllegalStateException("The background is blurred twice in one frame");
        }
        graphics.blurred = true;
    }

    public void mouseMoved(double mouseX, double mouseY) {
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }
}
