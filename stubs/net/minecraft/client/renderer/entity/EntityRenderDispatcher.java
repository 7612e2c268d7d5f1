// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** One renderer per entity type, made from the registered providers. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher() {
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(ctx)));
    }

    public int size() { return renderers.size(); }

    public EntityRenderer<?> m_114382_(Entity e) { return renderers.get(e.m_6095_()); }
}
