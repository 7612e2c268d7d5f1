/*
 * Checks where luck comes from and how it is kept. Achievement claims pay a tier once per player,
 * chaos events pay only the two top rarities, spending refuses a short balance, and the balance
 * and the claims persist across a restart. An order's answer also refreshes the client's copy.
 * Each test reads the server balance through Harness.luck and checks ClientLuck.balance where the
 * client copy matters.
 */
package com.selrilin;

import static com.selrilin.Harness.claim;
import static com.selrilin.Harness.luck;
import static com.selrilin.Harness.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.client.ClientLuck;
import com.selrilin.config.ChaosConfig;
import com.selrilin.courier.CourierMenu;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.OrderFoodPacket;
import com.selrilin.registry.ChaosEvent;
import com.selrilin.registry.EventRarity;
import com.selrilin.util.LuckRewardTracker;
import com.selrilin.util.LuckRewards;
import com.selrilin.util.LuckTracker;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Jobs 5, 6 and 7: achievement luck, chaos-event luck and the balance. */
class LuckTest {

    @Test
    void anAchievementPaysItsTierOncePerPlayer() {
        Game game = new Game();
        // first_event pays the bronze tier, shown in chat with a levelup sound.
        claim(game, "first_event");
        int bronze = ChaosConfig.LUCK_ACH_BRONZE.get();
        assertEquals(bronze, luck(game));
        assertEquals(bronze, ClientLuck.balance);
        List<String> seen = game.mc.f_91065_.drain();
        assertEquals(List.of("chat: " + text("luck.reward.achievement", bronze)), seen);
        assertTrue(game.mc.m_91106_().drain().get(0).startsWith("minecraft:entity.player.levelup"));

        // A repeat claim and an unknown id each pay nothing and print nothing.
        claim(game, "first_event");
        claim(game, "nope");
        assertEquals(bronze, luck(game));
        assertTrue(game.mc.f_91065_.drain().isEmpty());

        // events_50, events_100 and events_500 add silver, gold and diamond on top of bronze.
        claim(game, "events_50");
        claim(game, "events_100");
        claim(game, "events_500");
        assertEquals(bronze + ChaosConfig.LUCK_ACH_SILVER.get() + ChaosConfig.LUCK_ACH_GOLD.get()
                + ChaosConfig.LUCK_ACH_DIAMOND.get(), luck(game));
    }

    @Test
    void onlyLegendaryAndMythicEventsPayEveryPlayer() {
        Game game = new Game();
        // Common and epic events pay nothing, even after a tick.
        LuckRewards.onEvent(game.server.m_6846_().m_11314_(), new ChaosEvent(EventRarity.COMMON));
        LuckRewards.onEvent(game.server.m_6846_().m_11314_(), new ChaosEvent(EventRarity.EPIC));
        // The tick delivers any payout to the client before the check.
        game.tick(1);
        assertEquals(0, luck(game));
        LuckRewards.onEvent(game.server.m_6846_().m_11314_(), new ChaosEvent(EventRarity.LEGENDARY));
        LuckRewards.onEvent(game.server.m_6846_().m_11314_(), new ChaosEvent(EventRarity.MYTHIC));
        game.tick(1);
        // Both top rarities pay their own amounts, announced in chat in the order the events came.
        int legendary = ChaosConfig.LUCK_LEGENDARY.get(), mythic = ChaosConfig.LUCK_MYTHIC.get();
        assertEquals(legendary + mythic, luck(game));
        assertEquals(legendary + mythic, ClientLuck.balance);
        assertEquals(List.of("chat: " + text("luck.reward.legendary", legendary),
                "chat: " + text("luck.reward.mythic", mythic)), game.mc.f_91065_.drain());
    }

    @Test
    void spendingRefusesAShortBalanceAndLeavesItWhole() {
        Game game = new Game();
        LuckTracker tracker = LuckTracker.get(game.server);
        tracker.addLuck(game.player.m_20148_(), 30);
        // 31 against 30 is refused and nothing is taken; exactly 30 leaves 0.
        assertFalse(tracker.spendLuck(game.player.m_20148_(), 31));
        assertEquals(30, luck(game));
        assertTrue(tracker.spendLuck(game.player.m_20148_(), 30));
        assertEquals(0, luck(game));
    }

    @Test
    void theBalanceAndTheClaimsSurviveARestart() {
        Game game = new Game();
        claim(game, "first_epic");
        // restart reloads the saved data, so the silver tier from first_epic is still there.
        game.restart();
        assertEquals(ChaosConfig.LUCK_ACH_SILVER.get(), luck(game));
        // claim returns false for an id already claimed before the restart and true for a fresh
        // one.
        assertFalse(LuckRewardTracker.get(game.server).claim(game.player.m_20148_(), "first_epic"));
        assertTrue(LuckRewardTracker.get(game.server).claim(game.player.m_20148_(), "first_rare"));
    }

    @Test
    void aFailedOrderStillRefreshesTheClientBalance() {
        Game game = new Game();
        // Luck changed on the server alone: the client learns of it from the order's answer.
        LuckTracker.get(game.server).addLuck(game.player.m_20148_(), 7);
        // The client copy is reset, so only the order's answer can set it.
        ClientLuck.balance = 0;
        NetworkHandler.CHANNEL.sendToServer(new OrderFoodPacket(CourierMenu.SNACK.ordinal()));
        // 7 is under the snack price of 15, so the order fails, yet its answer still carries the
        // balance.
        game.tick(2);
        assertEquals(7, ClientLuck.balance);
        assertEquals(7, luck(game));
    }
}
