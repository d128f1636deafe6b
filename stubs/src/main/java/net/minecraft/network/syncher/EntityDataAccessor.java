// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {}
