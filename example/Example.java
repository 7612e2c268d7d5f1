/*
 * Drives a Game from standard input. Each non-blank line is split into a command and its
 * arguments, echoed, and run by run, which maps the command to a key press, click, move, tick,
 * packet or direct call. Most actions are followed by two ticks and a report from seen: new
 * messages, courier chat lines not printed before, and the open screen. status prints a fuller
 * snapshot instead, covering luck, inventory, entities, particles and view. The static lastLine is
 * the only state kept from one command to the next.
 */
import com.selrilin.client.ClientLuck;
import com.selrilin.client.KeyBindings;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.courier.HellCourierEntity;
import com.selrilin.network.ClaimAchievementPacket;
import com.selrilin.network.NetworkHandler;
import com.selrilin.registry.ChaosEvent;
import com.selrilin.registry.EventRarity;
import com.selrilin.rulebreaker.RulebreakerEntity;
import com.selrilin.util.LuckRewards;
import com.selrilin.util.LuckTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import standin.Game;

/**
 * Plays the host's part: starts the stand-in game with the mod, then reads the player's actions
 * from standard input, one a line, and prints what the player sees after each.
 */
public final class Example {
    /**
     * Printed whenever a command is unknown or its arguments are missing or malformed.
     */
    private static final String USAGE = "usage: key courier|rulebreaker, click X Y, esc, use, move DX DZ, tick N, "
            + "claim ID, event RARITY, restart, shot FILE, status";

    private Example() {}

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        System.out.println(game.registrations());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Splitting the trimmed line on runs of whitespace gives [""] for a blank line, which
            // the next check skips; "move 1 -2" gives ["move", "1", "-2"].
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            // Bad input arrives as IllegalArgumentException or as ArrayIndexOutOfBoundsException,
            // and both print USAGE. The first covers an unknown command or key name, a
            // NumberFormatException from parsing and an unknown rarity from valueOf; the second
            // means an argument is missing. An IOException prints the save failure, and any other
            // exception leaves main.
            try {
                System.out.println(run(game, w));
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println(USAGE);
            } catch (java.io.IOException e) {
                System.out.println("could not save: " + e.getMessage());
            }
        }
    }

    /**
     * Returns the text to print; shot, status and a use with nothing in reach return early,
     * without the trailing ticks or the seen report.
     */
    private static String run(Game game, String[] w) throws Exception {
        switch (w[0]) {
            case "key" -> game.press(switch (w[1]) {
                case "courier" -> KeyBindings.COURIER.key();
                case "rulebreaker" -> KeyBindings.SUMMON_RULEBREAKER.key();
                default -> throw new IllegalArgumentException();
            });
            case "click" -> game.click(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
            case "esc" -> game.press(256);
            case "use" -> {
                if (!game.use()) return "nothing within reach";
            }
            case "move" -> game.move(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            case "tick" -> game.tick(Integer.parseInt(w[1]));
            case "claim" -> NetworkHandler.CHANNEL.sendToServer(new ClaimAchievementPacket(w[1]));
            // The rarity is upper-cased with Locale.ROOT, so "event mythic" picks MYTHIC whatever
            // the default locale is.
            case "event" -> LuckRewards.onEvent(game.server.m_6846_().m_11314_(),
                    new ChaosEvent(EventRarity.valueOf(w[1].toUpperCase(Locale.ROOT))));
            case "restart" -> game.restart();
            case "shot" -> {
                game.shot(w[1]);
                return "saved " + w[1];
            }
            case "status" -> {
                return status(game);
            }
            default -> throw new IllegalArgumentException();
        }
        // What the player sees right after the action: two ticks pass for a request and its answer.
        if (!w[0].equals("tick") && !w[0].equals("restart")) game.tick(2);
        return seen(game);
    }

    /** The courier chat line printed last, so that each line is printed once. */
    private static CourierChatState.Line lastLine;

    /**
     * Output order is the drained messages from game.mc.f_91065_, then courier chat lines added
     * since lastLine, then the open screen's simple class name or none.
     */
    private static String seen(Game game) {
        List<String> out = new ArrayList<>(game.mc.f_91065_.drain());
        int from = CourierChatState.LINES.lastIndexOf(lastLine) + 1;
        for (CourierChatState.Line l : CourierChatState.LINES.subList(from, CourierChatState.LINES.size())) {
            out.add((l.mine ? "you: " : "courier: ") + l.text);
            // lastLine ends on the newest printed line, so the next call starts right after it.
            lastLine = l;
        }
        out.add("screen: " + (game.mc.f_91080_ == null ? "none" : game.mc.f_91080_.getClass().getSimpleName()));
        return String.join("\n", out);
    }

    /**
     * Server luck from LuckTracker and the client's ClientLuck.balance are printed side by side,
     * so a sync that has not arrived shows as two different numbers.
     */
    private static String status(Game game) {
        List<String> out = new ArrayList<>();
        out.add("luck: server " + LuckTracker.get(game.server).getLuck(game.player.m_20148_())
                + ", client " + ClientLuck.balance);
        List<String> inv = new ArrayList<>();
        for (ItemStack s : game.player.m_150109_().f_35974_) if (!s.m_41619_()) inv.add(s.toString());
        out.add("inventory: " + inv);
        out.addAll(game.mc.f_91065_.drain());
        out.add("sounds: " + game.mc.m_91106_().drain());
        // Every non-player entity in the level gets one line: type, id, age, position, the square
        // root of m_20280_(player) as blocks, and the suffix from state.
        for (Entity e : game.server.m_129783_().entities()) {
            if (e instanceof Player) continue;
            out.add(String.format("entity %s #%d age %d at %.1f %.1f %.1f (%.1f blocks)%s", e.m_6095_(), e.m_19879_(),
                    e.f_19797_, e.m_20185_(), e.m_20186_(), e.m_20189_(), Math.sqrt(e.m_20280_(game.player)), state(e)));
        }
        out.add("particles: " + game.mc.f_91061_.aliveByType());
        out.add("view: " + game.mc.lastView);
        out.add("vertices: " + game.mc.lastVertices);
        out.add("screen: " + (game.mc.f_91080_ == null ? "none" : game.mc.f_91080_.getClass().getSimpleName()));
        return String.join("\n", out);
    }

    /**
     * For a rulebreaker, leaving wins over reading, and idle is the fallback. Item entities show
     * their stack, and any other entity adds nothing.
     */
    private static String state(Entity e) {
        if (e instanceof HellCourierEntity c) {
            return (c.isLeaving() ? " leaving" : " visiting") + ", holding " + c.m_21205_();
        }
        if (e instanceof RulebreakerEntity r) {
            return r.isLeaving() ? " leaving" : (r.isReading() ? " reading" : " idle");
        }
        return e instanceof ItemEntity i ? " " + i.m_32055_() : "";
    }
}
