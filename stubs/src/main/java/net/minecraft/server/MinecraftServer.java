// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * The server: its damage types (the game's and the loaded mods' data), an Overworld, its players and
 * commands. Starting it fires RegisterCommandsEvent; tick() runs one game tick.
 */
public class MinecraftServer {
    private static final Pattern MESSAGE_ID = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]+)\"");

    public final RegistryAccess registryAccess = new RegistryAccess();
    /** The saved data files of each level, by name: hand them to a new server to load the world again. */
    public final Map<ResourceKey<Level>, Map<String, CompoundTag>> savedFiles;
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() { this(new HashMap<>()); }

    public MinecraftServer(Map<ResourceKey<Level>, Map<String, CompoundTag>> savedFiles) {
        this.savedFiles = savedFiles;
        loadDamageTypes();
        // Creates only the Overworld, where the game also creates the Nether and the End.
        levels.add(new ServerLevel(this, Level.f_46428_));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    private void loadDamageTypes() {
        Registry<DamageType> reg = new Registry<>();
        registryAccess.registries.put(Registries.f_268580_, reg);
        Map<String, Set<TagKey<DamageType>>> tags = Map.of("arrow", Set.of(DamageTypeTags.f_268524_),
                "generic_kill", Set.of(DamageTypeTags.f_268738_), "fell_out_of_world", Set.of(DamageTypeTags.f_268738_));
        for (String id : List.of("generic", "mob_attack", "player_attack", "arrow", "generic_kill", "fell_out_of_world")) {
            reg.entries.put(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", id)),
                    new Holder.Reference<>(new DamageType(id), tags.getOrDefault(id, Set.of())));
        }
        for (Path root : ModLoader.roots) {
            if (!Files.isDirectory(root.resolve("data"))) continue;
            try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                // Reads only the message id with a pattern and drops the other fields the game
                // parses.
                for (Path p : files.filter(f -> f.getParent().endsWith("damage_type") && f.toString().endsWith(".json")).toList()) {
                    Matcher m = MESSAGE_ID.matcher(Files.readString(p));
                    String ns = p.getParent().getParent().getFileName().toString(), name = p.getFileName().toString().replace(".json", "");
                    reg.entries.put(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(ns, name)),
                            new Holder.Reference<>(new DamageType(m.find() ? m.group(1) : name), Set.of()));
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the data of " + root, e);
            }
        }
    }

    public ServerLevel m_129783_() { return levels.get(0); }
    public PlayerList m_6846_() { return playerList; }

    /** A player joins a level. */
    public ServerPlayer join(String name, ServerLevel level) {
        // Only adds the player to the list and the level, without the game's login steps.
        ServerPlayer p = new ServerPlayer(level, name);
        playerList.players.add(p);
        level.m_7967_(p);
        return p;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel l : levels) l.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** Writes each level's dirty saved data to its files. */
    public void save() {
        for (ServerLevel l : levels) l.m_8895_().save();
    }

    public CommandSourceStack consoleSource() { return new CommandSourceStack(this, null, 4); }
}
