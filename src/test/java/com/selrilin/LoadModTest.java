/*
 * Loads the mod in a new test game and checks its registrations. Both entity types can be created
 * on the server and the client and each gets a renderer. The particle engine holds eight
 * providers, the first network channel carries nine message types, both key mappings are listed
 * and the skull particle is registered.
 */
package com.selrilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.client.KeyBindings;
import com.selrilin.courier.ModCourier;
import com.selrilin.rulebreaker.ModEntities;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 1: the host finds the mod, constructs it and fires its registrations. */
class LoadModTest {

    @Test
    void loadingRegistersEntitiesParticlesRenderersPacketsAndKeys() {
        Game game = new Game();
        // Both entity types exist with their attributes: creating one would throw without them.
        assertNotNull(ModCourier.COURIER.get().m_20615_(game.server.m_129783_()));
        assertNotNull(ModEntities.RULEBREAKER.get().m_20615_(game.server.m_129783_()));
        // Eight providers, one for each hc_ particle type that the client test sees alive.
        assertEquals(8, game.mc.f_91061_.providerCount());
        assertNotNull(game.mc.m_91290_().m_114382_(ModCourier.COURIER.get().m_20615_(game.mc.f_91073_)));
        assertNotNull(game.mc.m_91290_().m_114382_(ModEntities.RULEBREAKER.get().m_20615_(game.mc.f_91073_)));
        assertEquals(9, NetworkRegistry.CHANNELS.get(0).messages().size());
        assertTrue(KeyMapping.ALL.contains(KeyBindings.COURIER));
        assertTrue(KeyMapping.ALL.contains(KeyBindings.SUMMON_RULEBREAKER));
        assertTrue(game.registrations().contains("selrilin:hc_skull"));
    }
}
