// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class DamageSource {
    private final Set<TagKey<DamageType>> tags;

    public DamageSource(Set<TagKey<DamageType>> tags) { this.tags = tags; }

    public boolean m_269533_(TagKey<DamageType> tag) { return tags.contains(tag); }
}
