package com.ixrazo;

import com.ixrazo.client.ClientJumpscare;
import com.ixrazo.entity.NoutEntity;
import com.ixrazo.registry.ModEntities;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Loads the mod as an integrated client once; each test gets a new server: a stone floor at y 63, player1 on it, default config. */
public abstract class HostTest {
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;
    protected final Minecraft mc = Minecraft.getInstance();

    @BeforeAll
    static void load() throws Exception {
        ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void world() {
        FMLEnvironment.dist = Dist.CLIENT;
        NoutConfig.SPEC.load(Map.of());
        server = new MinecraftServer();
        level = server.m_129783_();
        level.fill(-64, 63, -64, 63, 63, 63, Blocks.STONE.defaultBlockState());
        player = server.join("player1", level);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        mc.level = level;
        mc.player = player;
        ClientJumpscare.trigger(0, 0);
        mc.tick();
    }

    /**
     * A 5x3x5 room (x and z -2..2, y 64..66) in stone walls, a door in the east wall at (3, 64, 0)
     * and a glass block in the north wall at (0, 65, -3); player1 stands inside.
     */
    protected void buildRoom() {
        level.fill(-3, 64, -3, 3, 67, 3, Blocks.STONE.defaultBlockState());
        level.fill(-2, 64, -2, 2, 66, 2, Blocks.AIR.defaultBlockState());
        level.m_7731_(new BlockPos(3, 64, 0), Blocks.OAK_DOOR.defaultBlockState(), 3);
        level.m_7731_(new BlockPos(3, 65, 0), Blocks.OAK_DOOR.defaultBlockState().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
        level.m_7731_(new BlockPos(0, 65, -3), Blocks.GLASS.defaultBlockState(), 3);
    }

    /** A Nout added to the level at the point, facing +z. */
    protected NoutEntity nout(double x, double y, double z) {
        NoutEntity n = ModEntities.NOUT.get().m_20615_(level);
        n.m_7678_(x, y, z, 0, 0);
        level.m_7967_(n);
        return n;
    }

    /** The sounds player1 heard, by path. */
    protected List<String> heard() {
        return player.heard.stream().map(s -> s.sound().location().path()).toList();
    }

    /** The sounds played in the level, by path. */
    protected List<String> levelSounds() {
        return level.sounds.stream().map(s -> s.sound().location().path()).toList();
    }

    protected void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** One client tick and frame; the overlay's draws. */
    protected List<GuiGraphics.Draw> frame() {
        mc.tick();
        mc.frame(0.0F);
        return mc.gui.draws;
    }
}
