/*
 * Drives the Rulebreaker through keys, clicks and packets in the test game. summon presses the
 * summon key and waits two ticks, and openShop also right-clicks the entity and waits for the
 * RuleShopScreen. click hits a point of the 480 x 320 screen and waits for the answer. The tests
 * cover summoning and dismissing, leaving when the owner is too far, buying and toggling rules,
 * and buying tools with a full inventory. They also cover refusals for low luck or distance, and
 * per-player rule bits that survive a restart.
 */
package com.selrilin;

import static com.selrilin.Harness.claim;
import static com.selrilin.Harness.luck;
import static com.selrilin.Harness.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.client.ClientLuck;
import com.selrilin.client.KeyBindings;
import com.selrilin.config.ChaosConfig;
import com.selrilin.gui.RuleShopScreen;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.RuleActionPacket;
import com.selrilin.network.ToolPurchasePacket;
import com.selrilin.rulebreaker.ChaosRule;
import com.selrilin.rulebreaker.KoganeiTool;
import com.selrilin.rulebreaker.RuleTracker;
import com.selrilin.rulebreaker.RulebreakerEntity;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 8 and 9: summoning the Rulebreaker and its shop. */
class RulebreakerTest {

    /** RuleShopScreen's layout in the 480 x 320 GUI. */
    private static final int BUTTON_X = 380, BUTTON_Y = 275, TOOLS_X = 370, TAB_Y = 54;

    /**
     * Cards sit in two columns 136 apart starting at x 186, and in rows 38 apart starting at y 76:
     * card 1 is at (322, 76) and card 8 at (186, 228).
     */
    private static int cardX(int i) { return 186 + (i % 2) * 136; }
    private static int cardY(int i) { return 76 + (i / 2) * 38; }

    private static List<RulebreakerEntity> rulebreakers(Game game) {
        // Finds every Rulebreaker within 256 of the player.
        return game.server.m_129783_().m_6443_(RulebreakerEntity.class, game.player.m_20191_().m_82400_(256), e -> true);
    }

    private static void summon(Game game) {
        game.press(KeyBindings.SUMMON_RULEBREAKER.key());
        game.tick(2);
    }

    private static void click(Game game, int x, int y) {
        game.click(x, y);
        game.tick(2);
    }

    /** Summons the Rulebreaker, right-clicks it and waits for the shop's opening. */
    private static RulebreakerEntity openShop(Game game) {
        summon(game);
        // use must report true, and the screen is checked after 12 more ticks.
        assertTrue(game.use());
        game.tick(12);
        assertInstanceOf(RuleShopScreen.class, game.mc.f_91080_);
        return rulebreakers(game).get(0);
    }

    @Test
    void theKeySummonsThenDismissesButIgnoresQuickPresses() {
        Game game = new Game();
        summon(game);
        assertEquals(List.of("action bar: " + text("rulebreaker.summoned")), game.mc.f_91065_.drain());
        RulebreakerEntity r = rulebreakers(game).get(0);
        Vec3 look = r.m_20154_();
        double dx = game.player.m_20185_() - r.m_20185_(), dz = game.player.m_20189_() - r.m_20189_();
        // The same facing check as for the courier: over 0.99 means within about 8 degrees.
        assertTrue((look.f_82479_ * dx + look.f_82481_ * dz) / Math.hypot(dx, dz) > 0.99);
        // A squared distance under 16 means it spawned within 4 blocks.
        assertTrue(r.m_20280_(game.player) < 4 * 4);

        // A press right after summoning neither adds a second one nor dismisses the first.
        summon(game);
        assertEquals(1, rulebreakers(game).size());
        assertFalse(r.isLeaving());
        game.tick(30);
        // After 30 more ticks the same key dismisses it, and it is gone LEAVE_TICKS later.
        summon(game);
        assertTrue(r.isLeaving());
        assertEquals(List.of("action bar: " + text("rulebreaker.dismissed")), game.mc.f_91065_.drain());
        game.tick(RulebreakerEntity.LEAVE_TICKS);
        assertTrue(rulebreakers(game).isEmpty());
    }

    @Test
    void itLeavesWhenItsOwnerIsGone() {
        Game game = new Game();
        summon(game);
        // Moving 200 puts the owner past the OWNER_RANGE of 128, so one tick is enough.
        game.move(200, 0);
        game.tick(1);
        assertTrue(rulebreakers(game).get(0).isLeaving());
    }

    @Test
    void theShopBuysAndTogglesRulesAndSellsTools() {
        Game game = new Game();
        // events_500 pays the diamond tier.
        claim(game, "events_500");
        RulebreakerEntity r = openShop(game);
        assertTrue(r.isReading());
        // The client copy of the entity sees the synced reading flag too.
        assertTrue(((RulebreakerEntity) game.mc.f_91073_.m_6815_(r.m_19879_())).isReading());
        // Sounds and HUD lines so far are drained, so the checks below see only the purchase.
        game.mc.m_91106_().drain();
        game.mc.f_91065_.drain();

        // Card 1 is FEAST_MODE; buying it sets bit 1 (0b10) in both owned and enabled.
        click(game, cardX(1), cardY(1));
        click(game, BUTTON_X, BUTTON_Y);
        int left = ChaosConfig.LUCK_ACH_DIAMOND.get() - ChaosConfig.RULE_PRICE.get();
        assertEquals(left, luck(game));
        assertEquals(left, ClientLuck.balance);
        RuleTracker.Data data = RuleTracker.get(game.server).data(game.player.m_20148_());
        assertEquals(0b10, data.owned);
        assertEquals(0b10, data.enabled);
        assertTrue(game.mc.f_91065_.drain().contains(
                "chat: " + text("rulebreaker.bought", text(ChaosRule.FEAST_MODE.nameKey()))));
        // The open screen took the new state with its burst and chime.
        assertTrue(game.mc.m_91106_().drain().contains("minecraft:entity.player.levelup (vol 0.9, pitch 1.50)"));

        // The button then toggles the owned rule off and on again without charging.
        click(game, BUTTON_X, BUTTON_Y);
        assertEquals(0, data.enabled);
        click(game, BUTTON_X, BUTTON_Y);
        assertEquals(0b10, data.enabled);
        assertEquals(left, luck(game));

        // Tools tab, then card 8, which is the shears.
        click(game, TOOLS_X, TAB_Y);
        click(game, cardX(8), cardY(8));
        click(game, BUTTON_X, BUTTON_Y);
        assertEquals(left - KoganeiTool.SHEARS.price, luck(game));
        assertEquals(KoganeiTool.SHEARS.stack().toString(), game.player.m_150109_().f_35974_.get(0).toString());
        // The stack given matches the tool's stack and carries Efficiency III.
        assertTrue(game.player.m_150109_().f_35974_.get(0).toString().contains("Efficiency III"));

        game.press(256);
        game.tick(2);
        assertNull(game.mc.f_91080_);
        // Closing the screen clears reading on the server.
        assertFalse(r.isReading());
    }

    @Test
    void tooLittleLuckIsDeniedAndTooFarIsRefused() {
        Game game = new Game();
        claim(game, "first_event");
        openShop(game);
        game.mc.m_91106_().drain();
        // A balance of bronze alone is refused for card 0's rule.
        click(game, cardX(0), cardY(0));
        click(game, BUTTON_X, BUTTON_Y);
        assertTrue(game.mc.m_91106_().drain().contains("minecraft:entity.villager.no (vol 0.8, pitch 1.20)"));

        NetworkHandler.CHANNEL.sendToServer(new ToolPurchasePacket(KoganeiTool.BOW.ordinal()));
        game.tick(2);
        assertTrue(game.mc.f_91065_.drain().contains("action bar: " + text("rulebreaker.not_enough",
                KoganeiTool.BOW.price, ChaosConfig.LUCK_ACH_BRONZE.get())));
        // A denied tool plays the no sound at pitch 1.30, a denied rule at 1.20, and the balance
        // stays at bronze.
        assertTrue(game.mc.m_91106_().drain().contains("minecraft:entity.villager.no (vol 0.8, pitch 1.30)"));
        assertEquals(ChaosConfig.LUCK_ACH_BRONZE.get(), luck(game));

        // After moving 30 away, a rule action is refused as too far.
        game.move(30, 0);
        NetworkHandler.CHANNEL.sendToServer(new RuleActionPacket(0, false));
        game.tick(2);
        assertTrue(game.mc.f_91065_.drain().contains("action bar: " + text("rulebreaker.too_far")));
    }

    @Test
    void aToolForAFullInventoryLandsAtThePlayersFeet() {
        Game game = new Game();
        claim(game, "events_50");
        // Every main slot gets the same stack, so the tool cannot be added.
        Collections.fill(game.player.m_150109_().f_35974_, new ItemStack(Items.f_42768_));
        openShop(game);
        NetworkHandler.CHANNEL.sendToServer(new ToolPurchasePacket(KoganeiTool.SHEARS.ordinal()));
        game.tick(2);
        List<ItemEntity> dropped = game.server.m_129783_().m_6443_(ItemEntity.class,
                game.player.m_20191_().m_82400_(1), e -> true);
        // The shears drop within 1 block of the player.
        assertEquals(KoganeiTool.SHEARS.stack().toString(), dropped.get(0).m_32055_().toString());
    }

    @Test
    void rulesAreTrackedPerPlayerAndSurviveARestart() {
        Game game = new Game();
        RuleTracker rules = RuleTracker.get(game.server);
        // Toggling a rule the player does not own returns false.
        assertFalse(rules.toggle(game.player.m_20148_(), ChaosRule.ANGLER));
        rules.grant(game.player.m_20148_(), ChaosRule.ANGLER);
        rules.grant(game.player.m_20148_(), ChaosRule.NIGHT_OWL);
        assertTrue(rules.toggle(game.player.m_20148_(), ChaosRule.NIGHT_OWL));
        game.restart();
        RuleTracker.Data data = RuleTracker.get(game.server).data(game.player.m_20148_());
        // Bits 8 and 9 owned is 768; only bit 8 enabled is 256.
        assertEquals(0b11 << 8, data.owned);
        assertEquals(1 << 8, data.enabled);
        // Index 10 maps to no rule.
        assertEquals(null, ChaosRule.byIndex(10));
    }
}
