/*
 * Turns mouse input over a container slot on the client into packets for the server. A vertical
 * scroll becomes SCROLL_UP or SCROLL_DOWN, and a middle click becomes MIDDLE_CLICK; each packet
 * carries the slot's index. The event is then cancelled so the screen does not also act on it.
 */
package com.dornelix.defie_de_niglostudio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = Defie_de_niglostudio.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class InventoryEvents {

    @SubscribeEvent
    public static void onMouseScrolled(ScreenEvent.MouseScrolled.Pre event) {
        Minecraft mc = Minecraft.getInstance();
        // Only container screens have slots. Scrolling on any other screen, or over empty space in
        // this one, passes through untouched.
        if (mc.screen instanceof AbstractContainerScreen<?> screen) {

            Slot slot = screen.getSlotUnderMouse();
            if (slot != null) {
                double scrollDelta = event.getDeltaY();
                // A zero vertical delta, as from a purely horizontal scroll, sends nothing and
                // leaves the event uncancelled. A positive delta means scrolling up.
                if (scrollDelta != 0) {
                    ModMessages.InventoryInteractionPacket.InteractionType type =
                            scrollDelta > 0 ? ModMessages.InventoryInteractionPacket.InteractionType.SCROLL_UP : ModMessages.InventoryInteractionPacket.InteractionType.SCROLL_DOWN;

                    ModMessages.sendToServer(new ModMessages.InventoryInteractionPacket(slot.index, type));
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onMouseButtonPressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // The click is cancelled only over a slot, so middle clicks elsewhere keep their normal
        // behaviour.
        if (event.getButton() == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.screen instanceof AbstractContainerScreen<?> screen) {

                Slot slot = screen.getSlotUnderMouse();
                if (slot != null) {
                    ModMessages.sendToServer(new ModMessages.InventoryInteractionPacket(slot.index, ModMessages.InventoryInteractionPacket.InteractionType.MIDDLE_CLICK));
                    event.setCanceled(true);
                }
            }
        }
    }
}
