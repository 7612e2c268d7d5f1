// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int value) { tags.put(key, IntTag.m_128679_(value)); }
    public Set<String> m_128431_() { return tags.keySet(); }

    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag i ? i.value : 0;
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** The list under key (an empty list when there is none). */
    public ListTag m_128437_(String key, int type) {
        // The type argument is ignored here, while Minecraft returns an empty list when a stored
        // non-empty list holds another element type.
        return tags.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override public byte m_7060_() { return 10; }
}
