// Stand-in for Minecraft's Component: a literal text or a translation key.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    public Component withStyle(ChatFormatting style) {
        return this;
    }

    /** The literal text, or the translation key: the stand-in loads no language. */
    public String getString() {
        return text;
    }
}
