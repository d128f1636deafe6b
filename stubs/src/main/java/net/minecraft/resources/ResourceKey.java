// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.resources;

/** A key in a registry: the registry's own name and the entry's. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry == null ? new ResourceLocation("minecraft", "root") : registry.location(), location);
    }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
