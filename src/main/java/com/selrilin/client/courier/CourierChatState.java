package com.selrilin.client.courier;

import com.selrilin.client.ClientLuck;
import com.selrilin.courier.CourierHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Client-side courier chat log. Result codes are turned into translated courier lines.
 */
public final class CourierChatState {

    public static final class Line {
        public final boolean mine;
        public final String text;

        Line(boolean mine, String text) {
            this.mine = mine;
            this.text = text;
        }
    }

    /**
     * Holds at most 30 lines; add drops the oldest first.
     */
    public static final List<Line> LINES = new ArrayList<>();

    /** -1 when no close is pending; set when a request is accepted. */
    public static int closeCountdown = -1;

    private CourierChatState() { }

    public static void ensureGreeting() {
        // Greets only on an empty log, so reopening the chat does not repeat the greeting.
        if (LINES.isEmpty()) {
            addTheirs(Component.m_237115_("courier.chat.greeting").getString());
        }
    }

    public static void addMine(String text) {
        add(true, text);
    }

    public static void addTheirs(String text) {
        add(false, text);
    }

    private static void add(boolean mine, String text) {
        LINES.add(new Line(mine, text));
        while (LINES.size() > 30) {
            LINES.remove(0);
        }
    }

    /**
     * Every result refreshes the client's luck balance. Only code 0 arms closeCountdown (34).
     * Codes 2 and 3 pass extra as the translation argument.
     * Any other code falls back to the invalid line.
     */
    public static void onResult(int code, int pack, int luck, int extra) {
        ClientLuck.balance = luck;
        switch (code) {
            case CourierHandler.R_OK -> {
                addTheirs(Component.m_237115_("courier.chat.ok").getString());
                closeCountdown = 34;
            }
            case CourierHandler.R_BUSY -> addTheirs(Component.m_237115_("courier.chat.busy").getString());
            case CourierHandler.R_POOR ->
                    addTheirs(Component.m_237110_("courier.chat.poor", extra).getString());
            case CourierHandler.R_COOLDOWN ->
                    addTheirs(Component.m_237110_("courier.chat.cooldown", extra).getString());
            default -> addTheirs(Component.m_237115_("courier.chat.invalid").getString());
        }
    }
}
