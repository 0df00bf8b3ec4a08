// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket: a packet the server sends to a player.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetSubtitleTextPacket(Component text) {
}
