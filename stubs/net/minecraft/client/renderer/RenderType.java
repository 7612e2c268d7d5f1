// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** A named way of drawing vertices; the stand-in only tells them apart by name and texture. */
public class RenderType {
    private final String name;

    private RenderType(String name, Object texture) { this.name = name + "(" + texture + ")"; }

    public static RenderType m_110488_(ResourceLocation tex) { return new RenderType("entity_translucent_emissive", tex); }
    public static RenderType m_110473_(ResourceLocation tex) { return new RenderType("entity_translucent", tex); }
    public static RenderType m_110458_(ResourceLocation tex) { return new RenderType("entity_cutout_no_cull", tex); }
    public static RenderType m_110497_(ResourceLocation tex) { return new RenderType("text", tex); }
    public static RenderType itemEntityTranslucentCull(Object item) { return new RenderType("item_entity", item); }
    /**
     * Minecraft has no particle RenderType; its particle sheets set their render state themselves.
     */
    public static RenderType particles(Object sheet) { return new RenderType("particle", sheet); }

    @Override public boolean equals(Object o) { return o instanceof RenderType r && r.name.equals(name); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return name; }
}
