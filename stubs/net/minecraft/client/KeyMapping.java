// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private int clickCount;

    /**
     * Ignores category and never adds to ALL, whereas the game's constructor registers each
     * mapping.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public String m_90860_() { return name; }
    public int key() { return key; }
    public boolean m_90832_(int key, int scan) { return key == this.key; }
    public void click() { clickCount++; }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
