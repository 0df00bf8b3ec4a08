// Stand-in for Forge's ScreenEvent: the mouse events posted before a screen gets them.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, these carry no screen or mouse position, only delta or button.
 */
public class ScreenEvent extends Event {
    public static class MouseScrolled extends ScreenEvent {
        public static class Pre extends MouseScrolled {
            private final double deltaY;

            public Pre(double deltaY) {
                this.deltaY = deltaY;
            }

            public double getDeltaY() {
                return deltaY;
            }
        }
    }

    public static class MouseButtonPressed extends ScreenEvent {
        public static class Pre extends MouseButtonPressed {
            private final int button;

            public Pre(int button) {
                this.button = button;
            }

            public int getButton() {
                return button;
            }
        }
    }
}
