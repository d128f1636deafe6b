// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();

    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key) {
        return Optional.ofNullable(entries.get(key));
    }
}
