// Stand-in for Minecraft's ClientLevel: the client's view of a server level, sharing its blocks and light.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel shown) {
        super(shown.dimension(), true, shown);
    }
}
