// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part: an integrated client with the mod loaded, an Overworld (a flat floor, night, a
 * forest) and player1, ticking 20 times a second; console lines are server commands (permission 4)
 * until "stop" or the end of input. Prints what the mod did as it happens.
 */
public class Example {
    private static int sounds, heard, sent, added, broken;
    private static final List<Entity> alive = new ArrayList<>();
    private static String lastFrame = "[] []";

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        level.fill(level.minX, 63, level.minZ, level.maxX, 63, level.maxZ, Blocks.GRASS_BLOCK.defaultBlockState());
        level.dayTime = 18000;
        level.biome = new Holder.Reference<>(new Biome(), Set.of(BiomeTags.f_207611_));
        ServerPlayer player = server.join("player1", level);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        Minecraft mc = Minecraft.getInstance();
        mc.level = level;
        mc.player = player;
        System.out.println("Mod loaded; player1 is in a forest at night. Type commands (e.g. nout scare full player1), or stop.");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l.trim());
            } catch (Exception ignored) {
                // end of input
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        for (long tick = 0; ; tick++) {
            long start = System.nanoTime();
            for (String line; (line = lines.poll()) != null; ) {
                // Each queued console line runs between ticks here, so a command's effects show
                // from the next tick on.
                if (line.equals("stop") || line.equals("/stop")) {
                    System.out.println("Stopping.");
                    return;
                }
                if (!line.isEmpty()) run(server, line.startsWith("/") ? line.substring(1) : line);
            }
            // Server and client tick on this one thread, back to back; the game runs them on
            // separate threads.
            server.tick();
            mc.tick();
            // One frame per tick with a partial tick of 0; the game draws frames apart from ticks
            // and passes how far into the next tick each one falls.
            mc.frame(0.0F);
            report(tick, level, player, mc);
            // The sleep pads each tick to 50 ms, and a tick that overruns is not made up later,
            // where the game's server loop runs extra ticks to catch up.
            Thread.sleep(Math.max(0, 50 - (System.nanoTime() - start) / 1_000_000));
        }
    }

    private static void run(MinecraftServer server, String line) {
        CommandSourceStack console = server.consoleSource();
        try {
            int result = server.commands.execute(line, console);
            console.feedback.forEach(c -> System.out.println("[console] " + c.getString()));
            System.out.println("[console] result " + result);
        } catch (CommandSyntaxException e) {
            System.out.println("[console] error: " + e.getMessage());
        }
    }

    private static void report(long tick, ServerLevel level, ServerPlayer player, Minecraft mc) {
        String at = "[tick " + tick + "] ";
        for (; sounds < level.sounds.size(); sounds++) System.out.println(at + "sound in level: " + level.sounds.get(sounds));
        for (; heard < player.heard.size(); heard++) System.out.println(at + "player1 hears: " + player.heard.get(heard));
        for (; sent < player.f_8906_.sent.size(); sent++) System.out.println(at + "to player1: " + describe(player.f_8906_.sent.get(sent)));
        for (; broken < level.broken.size(); broken++) System.out.println(at + "block broken at " + level.broken.get(broken));
        for (; added < level.added.size(); added++) {
            Entity e = level.added.get(added);
            alive.add(e);
            System.out.println(at + "spawned " + e.getType() + " at " + e.m_20182_());
        }
        alive.removeIf(e -> {
            if (e.isRemoved()) System.out.println(at + e.getType() + " removed (" + e.getRemovalReason() + ")");
            return e.isRemoved();
        });
        String frame = mc.gui.draws + " " + mc.buffers.buffers.keySet();
        if (!frame.equals(lastFrame) && !(mc.gui.draws.isEmpty() && mc.buffers.buffers.isEmpty() && lastFrame.equals("[] []"))) {
            System.out.println(at + "frame: overlay " + mc.gui.draws + ", entities " + mc.buffers.buffers.keySet());
        }
        lastFrame = frame;
    }

    private static String describe(Object packet) {
        return packet instanceof Record ? packet.toString() : packet.getClass().getSimpleName();
    }
}
