// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.PlayedSound;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    /** The sounds this player alone heard. */
    public final List<PlayedSound> heard = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records the sound here, where the game sends it as a packet on the connection.
        heard.add(new PlayedSound(sound, source, m_20182_(), volume, pitch));
    }
}
