// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
    public static <T> TagKey<T> of(String namespace, String path) { return new TagKey<>(new ResourceLocation(namespace, path)); }
}
