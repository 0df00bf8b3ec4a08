// Stand-in for Forge's PacketDistributor: a message goes to the server, or to one player.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();
    public static final PacketDistributor PLAYER = new PacketDistributor();

    public PacketTarget noArg() {
        return new PacketTarget(null);
    }

    public PacketTarget with(ServerPlayer player) {
        return new PacketTarget(player);
    }

    public record PacketTarget(ServerPlayer player) {
    }
}
