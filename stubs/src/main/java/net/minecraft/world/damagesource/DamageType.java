// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {}
