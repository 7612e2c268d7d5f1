package com.selrilin;

import com.selrilin.network.ClaimAchievementPacket;
import com.selrilin.network.NetworkHandler;
import com.selrilin.util.LuckTracker;

import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;

import standin.Game;

/** What the tests do the way a player does it, through the stand-in game. */
final class Harness {

    private Harness() {}

    /** The client claims an achievement; two ticks carry the request and the answer. */
    static void claim(Game game, String id) {
        NetworkHandler.CHANNEL.sendToServer(new ClaimAchievementPacket(id));
        game.tick(2);
    }

    static int luck(Game game) {
        return LuckTracker.get(game.server).getLuck(game.player.m_20148_());
    }

    static String text(String key, Object... args) {
        return Component.m_237110_(key, args).getString();
    }

    /** Ticks until the condition holds; fails after max ticks. */
    static void tickUntil(Game game, BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) game.tick(1);
        if (!done.getAsBoolean()) throw new AssertionError("not reached within " + max + " ticks");
    }
}
