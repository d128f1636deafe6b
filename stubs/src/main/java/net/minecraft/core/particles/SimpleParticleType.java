// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {}
