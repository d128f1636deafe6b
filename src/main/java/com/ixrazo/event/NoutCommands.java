/*
 * Registers the /nout command tree for permission level 2 and passes each branch to a small
 * helper. The peaceful branch shows or saves PEACEFUL_ALLOWED. The scare branches send jumpscares
 * through NoutEvents. The top-level revenge branch spawns Nout through NoutRevenge. Each branch
 * that takes targets falls back to the caller through self, and each helper reports to the source
 * and returns a count as the command result.
 */
package com.ixrazo.event;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.ixrazo.NoutConfig;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Operator commands under `/nout`. */
@Mod.EventBusSubscriber(modid = "nout")
public class NoutCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Two literals are named revenge: one under scare sends a jumpscare, and one at the root
        // spawns the entity. They have different parents, so they are separate nodes.
        event.getDispatcher().register(
                Commands.m_82127_("nout")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("peaceful")
                                .executes(ctx -> show(ctx.getSource()))
                                .then(Commands.m_82129_("value", BoolArgumentType.bool())
                                        .executes(ctx -> set(ctx.getSource(),
                                                BoolArgumentType.getBool(ctx, "value"))))
                        )
                        // Scare the caller or the given players; "full" for the long scare,
                        // "revenge" for the revenge-mode jumpscare.
                        .then(Commands.m_82127_("scare")
                        .executes(ctx -> scare(ctx.getSource(), self(ctx.getSource()), false))
                        .then(Commands.m_82129_("jugadores", EntityArgument.m_91470_())
                        .executes(ctx -> scare(ctx.getSource(), EntityArgument.m_91477_(ctx, "jugadores"), false)))
                        .then(Commands.m_82127_("full")
                        .executes(ctx -> scare(ctx.getSource(), self(ctx.getSource()), true))
                        .then(Commands.m_82129_("jugadores", EntityArgument.m_91470_())
                        .executes(ctx -> scare(ctx.getSource(), EntityArgument.m_91477_(ctx, "jugadores"), true))))
                        .then(Commands.m_82127_("revenge")
                        .executes(ctx -> scareRevenge(ctx.getSource(), self(ctx.getSource())))
                        .then(Commands.m_82129_("jugadores", EntityArgument.m_91470_())
                        .executes(ctx -> scareRevenge(ctx.getSource(), EntityArgument.m_91477_(ctx, "jugadores"))))))
                        // Spawn Nout in revenge mode near the caller or the given players.
                        .then(Commands.m_82127_("revenge")
                        .executes(ctx -> revenge(ctx.getSource(), self(ctx.getSource())))
                        .then(Commands.m_82129_("jugadores", EntityArgument.m_91470_())
                        .executes(ctx -> revenge(ctx.getSource(), EntityArgument.m_91477_(ctx, "jugadores")))))
        );
    }

    /** Sends the revenge-mode jumpscare to each player. */
    private static int scareRevenge(CommandSourceStack source, Collection<ServerPlayer> targets) {
        // Nothing checks whether each scare happened, so the reported and returned count is just
        // the number of targets.
        for (ServerPlayer p : targets) NoutEvents.revengeScare(p);
        source.m_288197_(() -> Component.m_237113_(
                "Jumpscare del modo venganza enviado a " + targets.size() + " jugador(es)."), true);
        return targets.size();
    }

    /** Spawns Nout in revenge mode next to each player and returns how many spawns succeeded. */
    private static int revenge(CommandSourceStack source, Collection<ServerPlayer> targets) {
        // Counts only spawns where NoutRevenge.spawn returned true: three targets with one failure
        // return 2, and zero selects the no-free-space message.
        int ok = 0;
        for (ServerPlayer p : targets) {
            if (NoutRevenge.spawn(p.m_284548_(), p)) ok++;
        }
        // Copied to an effectively final local so the message lambda can capture it.
        final int done = ok;
        source.m_288197_(() -> Component.m_237113_(
                done > 0 ? "Nout aparece en modo venganza (" + done + ")."
                        : "No hay sitio libre cerca para que aparezca Nout."), true);
        return done;
    }

    private static List<ServerPlayer> self(CommandSourceStack source) throws CommandSyntaxException {
        // A CommandSyntaxException thrown here propagates to the dispatcher, which reports it
        // instead of running the helper.
        return List.of(source.m_81375_());
    }

    private static int scare(CommandSourceStack source, Collection<ServerPlayer> targets, boolean full) {
        for (ServerPlayer p : targets) {
            // One flag picks the scare for every target, so a single call never mixes long and
            // quick scares.
            if (full) {
                NoutEvents.fullScare(p);
            } else {
                NoutEvents.quickScare(p);
            }
        }
        source.m_288197_(() -> Component.m_237113_(
                "Susto " + (full ? "largo" : "rápido") + " enviado a " + targets.size() + " jugador(es)."), true);
        return targets.size();
    }

    private static int show(CommandSourceStack source) {
        // Reads the current config value; the 1 or 0 result lets other commands test it.
        boolean v = NoutConfig.PEACEFUL_ALLOWED.get();
        source.m_288197_(() -> Component.m_237113_(
                "Nout en modo pacífico: " + v), false);
        return v ? 1 : 0;
    }

    private static int set(CommandSourceStack source, boolean v) {
        // Saving after set writes the value to the config file, so it lasts past a restart and is
        // not only held in memory.
        NoutConfig.PEACEFUL_ALLOWED.set(v);
        NoutConfig.PEACEFUL_ALLOWED.save();
        source.m_288197_(() -> Component.m_237113_(v
                ? "Nout ahora PUEDE aparecer en modo pacífico (sigue siendo hostil)."
                : "Nout ya NO aparece en modo pacífico."), true);
        // Returns 1 whether the value changed or not.
        return 1;
    }
}
