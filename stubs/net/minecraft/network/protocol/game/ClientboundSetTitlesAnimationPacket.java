// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket: a packet the server sends to a player.
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
}
