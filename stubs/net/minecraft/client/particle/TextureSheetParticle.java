// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    protected void m_108337_(TextureAtlasSprite sprite) { f_108321_ = sprite; }
    public void m_108335_(SpriteSet sprites) { m_108337_(sprites.m_213979_(f_107223_)); }
    /**
     * Sets the sprite even on a removed particle, unlike Minecraft, which skips it then.
     */
    public void m_108339_(SpriteSet sprites) { m_108337_(sprites.m_5819_(f_107224_, f_107225_)); }

    @Override protected float m_5970_() { return f_108321_.m_118409_(); }
    @Override protected float m_5952_() { return f_108321_.m_118410_(); }
    @Override protected float m_5951_() { return f_108321_.m_118411_(); }
    @Override protected float m_5950_() { return f_108321_.m_118412_(); }
}
