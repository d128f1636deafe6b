// Plain stand-in for the host API (Minecraft/Forge/Brigadier).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Named values, as in the game's NBT compounds. */
public class CompoundTag implements Tag {
    public final Map<String, Object> values = new LinkedHashMap<>();

    private <T> T get(String key, Class<T> type, T absent) {
        Object v = values.get(key);
        return type.isInstance(v) ? type.cast(v) : absent;
    }

    public void m_128356_(String key, long v) { values.put(key, v); }
    public long m_128454_(String key) { return get(key, Long.class, 0L); }
    public void m_128405_(String key, int v) { values.put(key, v); }
    public int m_128451_(String key) { return get(key, Integer.class, 0); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    public UUID m_128342_(String key) { return get(key, UUID.class, null); }
    public Tag m_128365_(String key, Tag v) { values.put(key, v); return v; }

    /** The list under the key when its elements are of that type (10 = compound); else an empty one. */
    public ListTag m_128437_(String key, int type) {
        ListTag l = get(key, ListTag.class, new ListTag());
        return type == 10 && l.stream().allMatch(t -> t instanceof CompoundTag) ? l : new ListTag();
    }

    @Override public String toString() { return values.toString(); }
}
