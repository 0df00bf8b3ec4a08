// Stand-in for Minecraft's Font: text is kept by GuiGraphics, not drawn.
package net.minecraft.client.gui;

public class Font {
}
