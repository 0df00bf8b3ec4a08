// Stand-in for Forge's ScreenEvent: the mouse events posted before a screen gets them.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class MouseScrolled extends ScreenEvent {
        private final double deltaY;

        public MouseScrolled(Screen screen, double deltaY) {
            super(screen);
            this.deltaY = deltaY;
        }

        public double getDeltaY() {
            return deltaY;
        }

        public static class Pre extends MouseScrolled {
            public Pre(Screen screen, double deltaY) {
                super(screen, deltaY);
            }
        }
    }

    public static class MouseButtonPressed extends ScreenEvent {
        private final int button;

        public MouseButtonPressed(Screen screen, int button) {
            super(screen);
            this.button = button;
        }

        public int getButton() {
            return button;
        }

        public static class Pre extends MouseButtonPressed {
            public Pre(Screen screen, int button) {
                super(screen, button);
            }
        }
    }
}
