// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.core;

import java.util.Set;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    boolean m_203656_(TagKey<T> tag);

    T value();

    /** A registered value with the tags it is in. */
    record Reference<T>(T value, Set<TagKey<T>> tags) implements Holder<T> {
        public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
    }
}
