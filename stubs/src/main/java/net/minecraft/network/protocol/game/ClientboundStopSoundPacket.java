// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record ClientboundStopSoundPacket(ResourceLocation sound, SoundSource source) implements Packet<Object> {}
