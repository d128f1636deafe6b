// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
