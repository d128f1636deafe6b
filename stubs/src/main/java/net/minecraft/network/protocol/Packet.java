// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.protocol;

/** A packet the server sends to a client. */
public interface Packet<T> {}
