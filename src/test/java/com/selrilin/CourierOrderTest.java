/*
 * Orders couriers through OrderFoodPacket and reads the result from the last CourierChatState
 * line. The tests cover the path from key press to screen to server answer, luck spent on both
 * sides, the courier's facing and when the screen closes. They also cover the order in which an
 * order is refused, and that a zero cooldown lets a second order through.
 */
package com.selrilin;

import static com.selrilin.Harness.claim;
import static com.selrilin.Harness.luck;
import static com.selrilin.Harness.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.client.ClientLuck;
import com.selrilin.client.KeyBindings;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.config.ChaosConfig;
import com.selrilin.courier.CourierHandler;
import com.selrilin.courier.CourierMenu;
import com.selrilin.courier.HellCourierEntity;
import com.selrilin.gui.CourierScreen;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.OrderFoodPacket;
import com.selrilin.util.LuckTracker;

import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 2: ordering a Hell Courier from its screen, and the order's checks. */
class CourierOrderTest {

    private static String lastLine() {
        return CourierChatState.LINES.get(CourierChatState.LINES.size() - 1).text;
    }

    /**
     * Two ticks carry the packet to the server and its answer back.
     */
    private static String order(Game game, int pack) {
        NetworkHandler.CHANNEL.sendToServer(new OrderFoodPacket(pack));
        game.tick(2);
        return lastLine();
    }

    @Test
    void clickingAPackSpendsLuckAndSendsACourierFacingThePlayer() {
        Game game = new Game();
        // LINES is static and outlives a test, so it is emptied first.
        CourierChatState.LINES.clear();
        // events_100 pays the gold tier, which is enough for a meal.
        claim(game, "events_100");
        game.press(KeyBindings.COURIER.key());
        game.tick(1);
        assertInstanceOf(CourierScreen.class, game.mc.f_91080_);
        assertTrue(CourierChatState.LINES.stream().anyMatch(l -> l.text.equals(text("courier.chat.greeting"))));

        // Clicking the meal pack echoes the player's own line at once, before the server answers.
        game.click(100, 136);
        String mine = text("courier.chat.order", text(CourierMenu.MEAL.nameKey()));
        assertTrue(CourierChatState.LINES.get(CourierChatState.LINES.size() - 1).mine);
        assertEquals(mine, lastLine());
        game.tick(2);
        assertEquals(text("courier.chat.ok"), lastLine());
        int left = ChaosConfig.LUCK_ACH_GOLD.get() - CourierMenu.MEAL.price;
        assertEquals(left, luck(game));
        assertEquals(left, ClientLuck.balance);

        HellCourierEntity courier = CourierHandler.findOwned(game.player, 16);
        assertNotNull(courier);
        Vec3 look = courier.m_20154_();
        double dx = game.player.m_20185_() - courier.m_20185_(), dz = game.player.m_20189_() - courier.m_20189_();
        // The horizontal look vector is dotted with the unit direction to the player; above 0.99
        // means within about 8 degrees of facing it.
        assertTrue((look.f_82479_ * dx + look.f_82481_ * dz) / Math.hypot(dx, dz) > 0.99);

        // 32 ticks after the order the screen is still open; by 36 ticks it has closed.
        game.tick(30);
        assertInstanceOf(CourierScreen.class, game.mc.f_91080_);
        game.tick(4);
        assertNull(game.mc.f_91080_);
    }

    @Test
    void ordersAreCheckedForPackThenBusyThenCooldownThenLuck() {
        Game game = new Game();
        LuckTracker luck = LuckTracker.get(game.server);
        luck.addLuck(game.player.m_20148_(), 20);
        // Pack 4 and pack -1 fail the pack check first, whatever the balance.
        assertEquals(text("courier.chat.invalid"), order(game, 4));
        assertEquals(text("courier.chat.invalid"), order(game, -1));
        // 20 is too little for a meal, and the refusal takes nothing.
        assertEquals(text("courier.chat.poor", 20), order(game, CourierMenu.MEAL.ordinal()));
        assertEquals(20, luck(game));

        assertEquals(text("courier.chat.ok"), order(game, CourierMenu.SNACK.ordinal()));
        luck.addLuck(game.player.m_20148_(), 100);
        // Busy wins over the cooldown, because the first courier is still present.
        assertEquals(text("courier.chat.busy"), order(game, CourierMenu.SNACK.ordinal()));

        CourierHandler.findOwned(game.player, 16).m_146870_();
        game.tick(5);
        // 2 + 2 + 5 ticks since the order: 30 s less 9 ticks, rounded up.
        assertEquals(text("courier.chat.cooldown", 30), order(game, CourierMenu.SNACK.ordinal()));
        game.tick(600);
        assertEquals(text("courier.chat.ok"), order(game, CourierMenu.SNACK.ordinal()));
        // Two snacks from 20 + 100 leave 120 - 2p, and 120 - 2p = 105 - p holds only for a snack
        // price p of 15.
        assertEquals(105 - CourierMenu.SNACK.price, luck(game));
    }

    @Test
    void aCooldownOfZeroLetsTheNextOrderThrough() {
        Game game = new Game();
        LuckTracker.get(game.server).addLuck(game.player.m_20148_(), 100);
        // COURIER_COOLDOWN is static config, so the finally block restores 30 for the other tests.
        ChaosConfig.COURIER_COOLDOWN.set(0);
        try {
            assertEquals(text("courier.chat.ok"), order(game, CourierMenu.SNACK.ordinal()));
            CourierHandler.findOwned(game.player, 16).m_146870_();
            game.tick(1);
            assertEquals(text("courier.chat.ok"), order(game, CourierMenu.SNACK.ordinal()));
        } finally {
            ChaosConfig.COURIER_COOLDOWN.set(30);
        }
    }
}
