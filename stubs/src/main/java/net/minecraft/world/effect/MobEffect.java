// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.effect;

public record MobEffect(String name) {}
