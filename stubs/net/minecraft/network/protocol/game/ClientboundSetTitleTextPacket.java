// Stand-in for Minecraft's ClientboundSetTitleTextPacket: a packet the server sends to a player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetTitleTextPacket(Component text) {
}
