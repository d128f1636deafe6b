// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override public String toString() { return namespace + ":" + path; }
}
