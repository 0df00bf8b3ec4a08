// Stand-in for Minecraft's CommandSourceStack: who runs a command, a player or the console.
package net.minecraft.commands;

import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final List<Component> messages;
    private final ServerPlayer player;

    public CommandSourceStack(List<Component> messages, ServerPlayer player) {
        this.messages = messages;
        this.player = player;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * allowLogging is ignored; Minecraft also tells operators and the log when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        messages.add(message.get());
    }

    public void sendFailure(Component message) {
        messages.add(message);
    }
}
