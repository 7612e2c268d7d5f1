// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

/** Keeps what was heard, in order, until it is read. */
public class SoundManager {
    private final List<String> heard = new ArrayList<>();

    public void m_120367_(SimpleSoundInstance sound) { heard(sound.sound, sound.volume, sound.pitch); }

    public void heard(SoundEvent sound, float volume, float pitch) {
        heard.add(String.format("%s (vol %.1f, pitch %.2f)", sound.m_11660_(), volume, pitch));
    }

    public List<String> drain() {
        List<String> out = List.copyOf(heard);
        heard.clear();
        return out;
    }
}
