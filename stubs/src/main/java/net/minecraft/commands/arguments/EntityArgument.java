// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** Players by name, @a (all) or @s (the caller). */
public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    /**
     * Keeps the raw word, where the game parses a full selector with options.
     */
    @Override public String parse(String word) { return word; }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        String sel = ctx.getArgument(name, String.class);
        List<ServerPlayer> all = ctx.getSource().server.m_6846_().players;
        List<ServerPlayer> found = switch (sel) {
            case "@a" -> all;
            case "@s" -> ctx.getSource().entity instanceof ServerPlayer p ? List.of(p) : List.of();
            // Matches names case-sensitively, where the game ignores case.
            default -> all.stream().filter(p -> p.name.equals(sel)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
