/*
 * Implements /sethome and /home. setHome writes the player's block position and dimension id into
 * a "PlayerHome" compound in the player's persistent data. goHome reads that compound back,
 * resolves the dimension on the server and teleports the player there. register must be handed the
 * command dispatcher before either command exists. Both handlers turn any exception, such as a
 * source that is not a player, into a failure message and a result of 0.
 */
package com.dornelix.defie_de_niglostudio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HomeCommands {

    /**
     * Both literals take no arguments and set no permission requirement, so any player source can
     * run them.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("sethome")
                        .executes(HomeCommands::setHome)
        );
        dispatcher.register(
                Commands.literal("home")
                        .executes(HomeCommands::goHome)
        );
    }

    /**
     * Any earlier home is overwritten because put replaces the "PlayerHome" key. The dimension is
     * kept as its resource location string so goHome can parse it back into a level key.
     */
    private static int setHome(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            BlockPos pos = player.blockPosition();
            String dim = player.level().dimension().location().toString();

            CompoundTag nbt = player.getPersistentData();
            CompoundTag homeTag = new CompoundTag();
            homeTag.putInt("x", pos.getX());
            homeTag.putInt("y", pos.getY());
            homeTag.putInt("z", pos.getZ());
            homeTag.putString("dim", dim);

            nbt.put("PlayerHome", homeTag);

            context.getSource().sendSuccess(() -> Component.literal("Point de maison défini !"), false);
            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("Erreur lors du sethome."));
            return 0;
        }
    }

    private static int goHome(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer player = context.getSource().getPlayerOrException();
            CompoundTag nbt = player.getPersistentData();

            // A player who never ran /sethome has no compound, so the command stops here with a
            // hint instead of reading default values.
            if (!nbt.contains("PlayerHome")) {
                context.getSource().sendFailure(Component.literal("Vous n'avez pas de point de maison ! Utilisez /sethome"));
                return 0;
            }

            CompoundTag homeTag = nbt.getCompound("PlayerHome");
            int x = homeTag.getInt("x");
            int y = homeTag.getInt("y");
            int z = homeTag.getInt("z");
            String dimStr = homeTag.getString("dim");

            net.minecraft.resources.ResourceLocation dimLoc = net.minecraft.resources.ResourceLocation.parse(dimStr);
            net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimKey = net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, dimLoc);
            // getLevel gives null when no level on the server has that key, for example if the
            // stored dimension is no longer present.
            net.minecraft.server.level.ServerLevel targetLevel = player.getServer().getLevel(dimKey);

            if (targetLevel == null) {
                context.getSource().sendFailure(Component.literal("Dimension introuvable !"));
                return 0;
            }

            // Adding 0.5 to x and z lands the player in the block's centre: a home saved at (10,
            // 64, -3) sends the player to (10.5, 64, -2.5). y stays whole, and the player's
            // current yaw and pitch are kept.
            player.teleportTo(targetLevel, x + 0.5, y, z + 0.5, player.getYRot(), player.getXRot());
            context.getSource().sendSuccess(() -> Component.literal("Téléportation à la maison..."), false);
            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("Erreur lors du /home."));
            return 0;
        }
    }
}
