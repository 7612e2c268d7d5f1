/*
 * Checks the courier's visit on the server. spawn places one directly at (0.5, 64, 6) facing yaw
 * 180 with a given owner and delivery count, and items lists the dropped items within 64 of the
 * player. The tests follow a golden order from throws to pickup to goodbye, and check the
 * early-leave rules and the damage rule. They also check the food pools drawn from a seeded
 * random, the spawn point for a player above the ground and the tick schedule from last throw to
 * removal.
 */
package com.selrilin;

import static com.selrilin.Harness.claim;
import static com.selrilin.Harness.text;
import static com.selrilin.Harness.tickUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilin.courier.CourierHandler;
import com.selrilin.courier.CourierMenu;
import com.selrilin.courier.HellCourierEntity;
import com.selrilin.courier.ModCourier;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.OrderFoodPacket;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import standin.Game;

/** Job 3: the courier's visit on the server, and the rules it rests on. */
class CourierVisitTest {

    private static HellCourierEntity spawn(Game game, UUID owner, int count) {
        HellCourierEntity c = ModCourier.COURIER.get().m_20615_(game.server.m_129783_());
        c.m_7678_(0.5, 64.0, 6.0, 180F, 0F);
        c.setOwner(owner);
        // A count of 4 gives the four throws listed in the schedule test.
        c.setDeliveryCount(count);
        game.server.m_129783_().m_7967_(c);
        return c;
    }

    private static List<ItemEntity> items(Game game) {
        // The predicate accepts every ItemEntity in the player's box grown by 64.
        return game.server.m_129783_().m_6443_(ItemEntity.class, game.player.m_20191_().m_82400_(64), e -> true);
    }

    @Test
    void aGoldenVisitThrowsItsFoodToTheOwnerThenSaysGoodbyeAndIsRemoved() {
        Game game = new Game();
        // events_500 pays enough for the golden pack.
        claim(game, "events_500");
        NetworkHandler.CHANNEL.sendToServer(new OrderFoodPacket(CourierMenu.GOLDEN.ordinal()));
        game.tick(2);
        HellCourierEntity courier = CourierHandler.findOwned(game.player, 16);
        Set<Integer> thrown = new HashSet<>();
        // Item ids are gathered every tick until the courier is removed, so items already picked
        // up mid-visit still count; the wait fails after 400 ticks.
        tickUntil(game, () -> {
            items(game).forEach(i -> thrown.add(i.m_19879_()));
            return courier.m_213877_();
        }, 400);
        // Each distinct thrown item entity counts once, and there must be exactly GOLDEN.count of
        // them.
        assertEquals(CourierMenu.GOLDEN.count, thrown.size());
        // What flew past the player is picked up by walking over it.
        for (ItemEntity item : items(game)) {
            // Moves by the horizontal offset to each leftover item, with one tick per item to pick
            // it up.
            game.move(item.m_20185_() - game.player.m_20185_(), item.m_20189_() - game.player.m_20189_());
            game.tick(1);
        }
        assertTrue(items(game).isEmpty());
        List<Item> golden = List.of(Items.f_42436_, Items.f_42437_, Items.f_42677_);
        List<ItemStack> got = game.player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).toList();
        assertFalse(got.isEmpty());
        // Every non-empty main slot holds one of the three golden items.
        assertTrue(got.stream().allMatch(s -> golden.contains(s.m_41720_())));

        List<String> seen = game.mc.f_91065_.drain();
        assertTrue(seen.contains("title: " + text("courier.title")));
        assertTrue(seen.contains("subtitle: " + text("courier.subtitle")));
        String name = text("entity.selrilin.courier");
        // The pattern needs some text after the speaker prefix, so an empty say line fails the
        // check.
        assertTrue(seen.stream().anyMatch(l -> l.matches("chat: " + java.util.regex.Pattern.quote(
                text("courier.say", name, "")) + ".+")));
        // The goodbye is one of three keys, courier.bye.0 to courier.bye.2.
        assertTrue(seen.stream().anyMatch(l -> List.of(0, 1, 2).stream().anyMatch(k ->
                l.equals("chat: " + text("courier.say", name, text("courier.bye." + k))))));
    }

    @Test
    void itLeavesEarlyWhenItsOwnerIsFarOfflineOrItIsTooOld() {
        Game game = new Game();
        // far's owner is online and near at first, while offline's owner id matches no player.
        HellCourierEntity far = spawn(game, game.player.m_20148_(), 4);
        HellCourierEntity offline = spawn(game, UUID.randomUUID(), 4);
        HellCourierEntity old = spawn(game, game.player.m_20148_(), 4);
        game.tick(1);
        assertFalse(far.isLeaving());
        assertTrue(offline.isLeaving());
        // Sets old's f_19797_ to MAX_LIFE_TICKS, so the next tick finds it too old.
        old.f_19797_ = HellCourierEntity.MAX_LIFE_TICKS;
        game.tick(1);
        assertTrue(old.isLeaving());
        assertFalse(far.isLeaving());
        // Moving 100 away makes far leave, although it stayed one tick earlier.
        game.move(100, 0);
        game.tick(1);
        assertTrue(far.isLeaving());
    }

    @Test
    void onlyDamageThatBypassesInvulnerabilityHurtsIt() {
        Game game = new Game();
        HellCourierEntity c = spawn(game, game.player.m_20148_(), 0);
        // A source with no tags is refused, and health stays at 40.
        assertFalse(c.m_6469_(new DamageSource(Set.of()), 10F));
        assertEquals(40F, c.m_21223_());
        // With the one tag added, the same 10 gets through and leaves 30.
        assertTrue(c.m_6469_(new DamageSource(Set.of(DamageTypeTags.f_268738_)), 10F));
        assertEquals(30F, c.m_21223_());
    }

    @Test
    void theFoodPoolHoldsNoHarmfulFoodNorTheRarestGoldenItem() {
        // Seed 7 makes the 2000 draws repeat from run to run.
        RandomSource r = RandomSource.m_216335_(7);
        Set<Item> seen = new HashSet<>();
        for (int i = 0; i < 2000; i++) {
            ItemStack s = CourierHandler.randomFood(r);
            seen.add(s.m_41720_());
            assertNotEquals(Items.f_42437_, s.m_41720_());
            assertTrue(s.m_41613_() >= 1 && s.m_41613_() <= 8);
            // A food fails the check only for a harmful effect at a chance of 0.3 or above.
            assertTrue(s.m_41720_().m_41473_().m_38749_().stream().noneMatch(p ->
                    p.getFirst().m_19544_().m_19483_() == MobEffectCategory.HARMFUL && p.getSecond() >= 0.3F));
        }
        // The pufferfish's hunger chance is under 0.3, so it stays in the pool.
        assertTrue(seen.size() >= 6);
        for (int i = 0; i < 200; i++) {
            Item g = CourierHandler.randomGoldenFood(r).m_41720_();
            assertTrue(g == Items.f_42436_ || g == Items.f_42437_ || g == Items.f_42677_);
        }
    }

    @Test
    void itSpawnsOnTheGroundAheadOfAFloatingPlayer() {
        Game game = new Game();
        // The player hovers at y 70, above the ground level of 64.
        game.player.m_6027_(0.5, 70.0, 0.5);
        // 15 luck is exactly the snack price.
        com.selrilin.util.LuckTracker.get(game.server).addLuck(game.player.m_20148_(), 15);
        CourierHandler.order(game.player, CourierMenu.SNACK.ordinal());
        HellCourierEntity c = CourierHandler.findOwned(game.player, 16);
        // The courier lands at the player's x, on the ground at y 64, and 5.5 blocks along z.
        assertEquals(0.5, c.m_20185_(), 1e-9);
        assertEquals(64.0, c.m_20186_(), 1e-9);
        assertEquals(6.0, c.m_20189_(), 1e-9);
    }

    @Test
    void afterTheLastThrowItSaysGoodbyeAndLeavesOnSchedule() {
        Game game = new Game();
        HellCourierEntity c = spawn(game, game.player.m_20148_(), 4);
        // Throws at 152, 156, 160 and 164; goodbye 26 ticks later; leaving 30 ticks after that.
        game.tick(219);
        // After 219 ticks the last throw was at 164 and the goodbye at 190, so leaving starts on
        // tick 220.
        assertFalse(c.isLeaving());
        game.tick(1);
        assertTrue(c.isLeaving());
        // The courier is removed on exactly the LEAVE_TICKS-th tick after leaving starts.
        game.tick(HellCourierEntity.LEAVE_TICKS - 1);
        assertFalse(c.m_213877_());
        game.tick(1);
        assertTrue(c.m_213877_());
    }
}
