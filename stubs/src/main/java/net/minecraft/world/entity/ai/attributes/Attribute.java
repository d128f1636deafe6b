// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {}
