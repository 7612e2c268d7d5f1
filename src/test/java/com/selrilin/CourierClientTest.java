/*
 * Drives a Hell Courier visit through the test game and checks what the client draws. The first
 * test spawns a courier for the player and samples the beam and body vertices, the particle types
 * alive, the camera view string and two image pixels at set ticks. It then removes the courier and
 * checks that the view and the picture return to their calm values. The second test checks the
 * single exit rings of a courier whose owner is not online, and frames replays one particle to
 * count the texture frames it shows.
 */
package com.selrilin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.selrilin.courier.HellCourierEntity;
import com.selrilin.courier.ModCourier;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.Camera;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 4: the courier's visit as the client sees it. */
class CourierClientTest {

    /**
     * Render-type keys into lastVertices, naming the beam and body textures.
     */
    private static final String BEAM = "entity_translucent_emissive(selrilin:textures/entity/hell_beam.png)";
    private static final String BODY = "entity_cutout_no_cull(selrilin:textures/entity/courier.png)";

    @Test
    void theClientCopyRaisesParticlesScreenEffectsAndDrawsBeamThenBody() {
        Game game = new Game();
        // Pixel sampled before any courier exists; it is the baseline for the tint checks in the
        // middle and at the end.
        int calm = game.mc.lastImage.getRGB(240, 300);
        HellCourierEntity c = ModCourier.COURIER.get().m_20615_(game.server.m_129783_());
        c.m_7678_(0.5, 64.0, 6.0, 180F, 0F);
        c.setOwner(game.player.m_20148_());
        game.server.m_129783_().m_7967_(c);
        // Two ticks in, no beam is drawn yet.
        game.tick(2);
        assertFalse(game.mc.lastVertices.containsKey(BEAM));

        // At 28 ticks the beam is drawn and exactly eight particle types are alive.
        game.tick(26);
        assertTrue(game.mc.lastVertices.get(BEAM) > 0);
        assertEquals(Set.of("selrilin:hc_circle", "selrilin:hc_crack", "selrilin:hc_ember", "selrilin:hc_flame",
                "selrilin:hc_shock", "selrilin:hc_skull", "selrilin:hc_smoke", "selrilin:hc_soul"),
                game.mc.f_91061_.aliveByType().keySet());
        String view = game.mc.lastView;
        // The default view, seen at the end, reads roll +0.00, fov 70.0 and fog to 192.0; each of
        // these must differ mid-visit.
        assertFalse(view.contains("roll +0.00"), view);
        assertFalse(view.contains("fov 70.0"), view);
        assertFalse(view.contains("to 192.0"), view);
        // The red fog and the strike's flash tint the picture.
        assertNotEquals(calm, game.mc.lastImage.getRGB(240, 300));
        // The vignette's outer ring is as dark on the top edge as on the right edge.
        assertEquals(game.mc.lastImage.getRGB(479, 160), game.mc.lastImage.getRGB(240, 0));

        // At 145 ticks the beam is gone while the body is still drawn.
        game.tick(117);
        assertFalse(game.mc.lastVertices.containsKey(BEAM));
        assertTrue(game.mc.lastVertices.get(BODY) > 0);

        // After removal and 200 ticks, the fog, the fov and the sampled pixel are back to the
        // baseline.
        c.m_146870_();
        game.tick(200);
        assertTrue(game.mc.lastView.endsWith("fog 144.0 to 192.0; fov 70.0"), game.mc.lastView);
        assertEquals(calm, game.mc.lastImage.getRGB(240, 300));
    }

    @Test
    void theExitRingsPlayOnceWhenItLeaves() {
        Game game = new Game();
        HellCourierEntity c = ModCourier.COURIER.get().m_20615_(game.server.m_129783_());
        c.m_7678_(0.5, 64.0, 6.0, 180F, 0F);
        // A random owner matches no online player, so the courier starts leaving within five
        // ticks.
        c.setOwner(java.util.UUID.randomUUID());
        game.server.m_129783_().m_7967_(c);
        game.tick(5);
        assertTrue(c.isLeaving());
        assertEquals(1, game.mc.f_91061_.aliveByType().get("selrilin:hc_crack"));
        assertEquals(1, game.mc.f_91061_.aliveByType().get("selrilin:hc_shock"));
    }

    /** The first texture coordinate of each frame a particle shows while it lives. */
    private static Set<Float> frames(Game game, SimpleParticleType type) {
        Particle p = game.mc.f_91061_.m_107370_(type, game.mc.f_91073_, 0, 70, 0, 0, 0, 0);
        Set<Float> us = new TreeSet<>();
        float[] first = new float[1];
        VertexConsumer capture = new VertexConsumer() {
            private int n;
            @Override public VertexConsumer m_7421_(float u, float v) {
                // Every fourth call starts a new quad with its u, and the other three keep the
                // minimum, so after a render first[0] holds the smallest u of the last quad drawn.
                first[0] = n++ % 4 == 0 ? u : Math.min(first[0], u);
                return this;
            }
            @Override public void m_5752_() { }
        };
        // Each particle tick is followed by one render at partial tick 0 with a camera at the
        // origin; the TreeSet drops repeated frames.
        while (p.m_107276_()) {
            p.m_5989_();
            p.m_5744_(capture, new Camera(Vec3.f_82478_), 0F);
            us.add(first[0]);
        }
        return us;
    }

    @Test
    void soulsCycleSixFramesAndSkullsTwo() {
        Game game = new Game();
        // Six distinct u values mean six frames for souls, while skulls show two.
        assertEquals(6, frames(game, ModCourier.HC_SOUL.get()).size());
        assertEquals(2, frames(game, ModCourier.HC_SKULL.get()).size());
    }
}
