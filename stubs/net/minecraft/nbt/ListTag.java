// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public boolean add(Tag tag) { return list.add(tag); }
    public int size() { return list.size(); }

    public String m_128778_(int i) {
        // A negative index throws here, while Minecraft returns an empty string.
        return i < list.size() && list.get(i) instanceof StringTag s ? s.value : "";
    }

    @Override public byte m_7060_() { return 9; }
}
