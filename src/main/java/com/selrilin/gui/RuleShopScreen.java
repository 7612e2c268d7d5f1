/*
 * Client-side shop window that lists ten chaos rules or ten tools as cards in a 5x2 grid, with a
 * detail panel, an action button and a portrait of a display-only Rulebreaker entity. Shop state
 * (luck, owned and enabled bitmasks, rule price) comes in through the constructor and later
 * through applyState. Clicks send RuleActionPacket or ToolPurchasePacket, and closing sends
 * RuleShopClosePacket at most once. The counter t, openAnim and the sparks list are advanced in
 * m_86600_ and read by the drawing code. Every position is derived from wx/wy, which updatePos
 * recomputes before layout-dependent work.
 */
package com.selrilin.gui;

import com.selrilin.client.KeyBindings;
import com.selrilin.client.rulebreaker.RulebreakerRenderer;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.RuleActionPacket;
import com.selrilin.network.RuleShopClosePacket;
import com.selrilin.network.ToolPurchasePacket;
import com.selrilin.rulebreaker.ChaosRule;
import com.selrilin.rulebreaker.KoganeiTool;
import com.selrilin.rulebreaker.ModEntities;
import com.selrilin.rulebreaker.RulebreakerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Rulebreaker shop window. Open animation, twinkling stars and sparks on the
 * chrome; two tabs (chaos rules / tools) share the same card + detail-card
 * layout.
 */
public class RuleShopScreen extends Screen {

    /**
     * Fixed window size; the window is centered on screen and everything else is placed relative
     * to its top-left corner wx/wy.
     */
    private static final int WIN_W = 420, WIN_H = 292;
    /**
     * COUNT is both the number of cards and the number of bits read from the owned/enabled masks;
     * the constructor and card drawing index KoganeiTool.values() and ChaosRule.values() with
     * 0..COUNT-1, so each must have at least ten entries.
     */
    private static final int CARD_W = 128, CARD_H = 34, CARD_GAP = 4, COL_GAP = 8, COUNT = 10;
    private static final int TAB_Y = 34, TAB_H = 14;
    /** Card grid: 5 rows x 2 columns. */
    private static final int GRID_Y = TAB_Y + TAB_H + 4;
    /**
     * Opaque ARGB accent colors; where a translucent version is needed, the alpha byte is masked
     * out and replaced.
     */
    private static final int PINK = 0xFFFF8AD0, VIOLET = 0xFFB05AE0, GOLD = 0xFFFFD866;

    /**
     * Position and velocity are in pixels per tick, age and life in ticks, size is the arm length
     * of the drawn plus shape, and color's alpha is replaced when drawing.
     */
    private static final class Spark {
        float x, y, vx, vy; int age, life, color; int size;
    }

    /**
     * Top-left corner of the centered window; stale until updatePos runs.
     */
    private int wx, wy;
    private final int entityId;
    /**
     * owned holds bit i for rule i; enabled is only honoured for owned bits; price is one cost
     * shared by every unowned rule, while tools carry their own price.
     */
    private int luck, owned, enabled, price;
    private int tab = 0;            // 0 = chaos rules, 1 = tools
    /**
     * Each tab keeps its own selection, so switching tabs does not lose the other tab's choice.
     */
    private int selRule = 0, selTool = 0;
    /**
     * openAnim climbs from 0 to 1 in 0.1 steps, so the opening takes ten ticks; t counts ticks and
     * drives every sine-based pulse.
     */
    private float openAnim = 0f, t = 0f;
    private boolean closeSent = false;
    /**
     * Set when a tool purchase is sent and consumed by the next applyState, which only then knows
     * whether luck actually dropped.
     */
    private boolean toolBurstPending = false;
    private RulebreakerEntity dummy;
    /**
     * Picks one of three translation keys "rulebreaker.shop.quote.0" to ".2" for the portrait
     * text, fixed for the life of the screen.
     */
    private final int quote;
    private final Random rnd = new Random();
    private final List<Spark> sparks = new ArrayList<>();
    /**
     * Tool item stacks are built once here and reused for both icons and display names every
     * frame.
     */
    private final ItemStack[] toolStacks = new ItemStack[COUNT];

    public RuleShopScreen(int entityId, int luck, int owned, int enabled, int price) {
        super(Component.m_237115_("rulebreaker.shop.title"));
        this.entityId = entityId; this.luck = luck; this.owned = owned;
        this.enabled = enabled; this.price = price;
        // nextInt(3) yields 0, 1 or 2, matching the three quote keys.
        this.quote = new Random().nextInt(3);
        for (int i = 0; i < COUNT; i++) toolStacks[i] = KoganeiTool.values()[i].stack();
    }

    // ---- layout ----
    private void updatePos() { wx = (f_96543_ - WIN_W) / 2; wy = (f_96544_ - WIN_H) / 2; }
    /**
     * Tabs line up with the two card columns. For example, tab 1 sits at wx + 146 + 136 = wx +
     * 282, the same x as the right column.
     */
    private int tabX(int i) { return wx + 146 + i * (CARD_W + COL_GAP); }
    private int tabY() { return wy + TAB_Y; }
    /**
     * Even indices go to the left column and odd ones to the right, with row i / 2. For example, i
     * = 5 gives x = wx + 282 and y = wy + 52 + 2 * 38 = wy + 128. The last row (i = 8, 9) ends at
     * wy + 238, above the detail panel at wy + 244.
     */
    private int cardX(int i) { return wx + 146 + (i % 2) * (CARD_W + COL_GAP); }
    private int cardY(int i) { return wy + GRID_Y + (i / 2) * (CARD_H + CARD_GAP); }
    private int detailX() { return wx + 10; }
    private int detailY() { return wy + 244; }
    private int detailW() { return WIN_W - 20; }
    /**
     * The button is right-aligned in the 400-wide panel: x = wx + 10 + 400 - 108 = wx + 302. Its
     * width of 100 leaves 8 px before the panel edge at wx + 410.
     */
    private int btnX() { return detailX() + detailW() - 108; }
    private int btnY() { return detailY() + 9; }
    private int closeX() { return wx + WIN_W - 22; }
    private int closeY() { return wy + 6; }
    /**
     * Half-open rectangle test: the pixel at x + w or y + h counts as outside.
     */
    private static boolean in(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
    private boolean isOwned(int i) { return (owned & (1 << i)) != 0; }
    /**
     * An enabled bit without its owned bit reads as disabled, so the enabled mask cannot light up
     * an unowned rule.
     */
    private boolean isEnabled(int i) { return isOwned(i) && (enabled & (1 << i)) != 0; }
    private int selected() { return tab == 0 ? selRule : selTool; }

    @Override
    protected void m_7856_() {
        updatePos();
        // Display-only entity for the portrait; its tick count is advanced in
        // the screen's tick.
        Minecraft mc = Minecraft.m_91087_();
        // The portrait entity is created only once and only while a level exists; without one,
        // dummy stays null and the portrait model is skipped.
        if (dummy == null && mc.f_91073_ != null) {
            dummy = new RulebreakerEntity(ModEntities.RULEBREAKER.get(), mc.f_91073_);
            dummy.f_19797_ = 400;
            dummy.setReading(true);
        }
    }

    // ---- tick ----
    @Override
    public void m_86600_() {
        // One increment per call, so the sine periods below are measured in ticks.
        t += 1f;
        // Clicks are ignored until this reaches 1, and contents are hidden below 0.6.
        if (openAnim < 1f) openAnim = Math.min(1f, openAnim + 0.1f);
        if (dummy != null) dummy.f_19797_++;

        // ambient sparks drifting up through the portrait area
        if (openAnim >= 1f && (t % 3f) == 0f) {
            // Recomputed here because the spawn area is derived from wx/wy and the screen may have
            // been resized since the last frame.
            updatePos();
            // Spawn box x in wx+20..wx+123 and y in wy+160..wy+199, inside the portrait panel.
            // Upward speed is 0.35 to 0.65 px per tick, colored pink or white, size 1–2, life
            // 30–53 ticks.
            addSpark(wx + 20 + rnd.nextInt(104),
                    wy + 160 + rnd.nextInt(40),
                    0f, -0.35f - rnd.nextFloat() * 0.3f,
                    rnd.nextBoolean() ? PINK : 0xFFFFFFFF, 1 + rnd.nextInt(2), 30 + rnd.nextInt(24));
        }
        // Iterating backwards lets remove(i) drop a spark without skipping the next one.
        for (int i = sparks.size() - 1; i >= 0; i--) {
            Spark s = sparks.get(i);
            // Both velocities decay by 4% per tick, and vy also gains 0.012 of downward pull. For
            // example, vy = -0.5 becomes -0.468, so rising sparks slow down and eventually sink.
            s.x += s.vx; s.y += s.vy; s.vx *= 0.96f; s.vy = s.vy * 0.96f + 0.012f;
            // A spark is removed once its age reaches life, so drawSpark never sees age == life.
            if (++s.age >= s.life) sparks.remove(i);
        }
    }

    @Override public boolean m_7043_() { return false; }
    /**
     * Clears the current screen; the close button and the summon key both route through here.
     */
    @Override public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // The flag keeps the close packet to one send even if this method runs more than once.
        if (!closeSent) {
            closeSent = true;
            NetworkHandler.CHANNEL.sendToServer(new RuleShopClosePacket());
        }
    }

    /**
     * Applies fresh server state and plays feedback by comparing it with the state it replaces, so
     * the old fields must still be intact at this point.
     */
    public void applyState(int luck, int owned, int enabled, int price) {
        // Bits set now but not before are the rules just bought. For example, old 0b0101 and new
        // 0b0111 give fresh 0b0010, so card 1 bursts.
        int fresh = owned & ~this.owned;
        // A drop in luck is the only sign that a pending tool purchase went through.
        boolean spent = luck < this.luck;
        this.luck = luck; this.owned = owned; this.enabled = enabled; this.price = price;
        updatePos();
        // With several fresh bits, each card gets a burst and selRule ends on the highest index;
        // the sound plays once either way.
        if (fresh != 0) {
            for (int i = 0; i < COUNT; i++)
                if ((fresh & (1 << i)) != 0) {
                    // The burst uses the grid position whichever tab is showing, so it appears
                    // over the card slot even on the tools tab.
                    burst(cardX(i) + CARD_W / 2, cardY(i) + CARD_H / 2, 46, ChaosRule.values()[i].color);
                    selRule = i;
                }
            Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundEvents.f_12275_, 1.5f, 0.9f));
        } else if (toolBurstPending && spent) {
            burst(cardX(selTool) + CARD_W / 2, cardY(selTool) + CARD_H / 2, 40, GOLD);
            Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119755_(SoundEvents.f_12275_, 1.2f, 0.8f));
        }
        // Cleared on every update so a stale pending flag can never trigger on a later, unrelated
        // update.
        toolBurstPending = false;
    }

    // ---- input ----
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // The same key that opens the shop also closes it.
        if (KeyBindings.SUMMON_RULEBREAKER.m_90832_(key, scan)) {
            m_7379_(); return true;
        }
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled, and only once the opening animation has finished.
        if (button != 0 || openAnim < 1f) return false;
        updatePos();
        int mx = (int) mouseX, my = (int) mouseY;
        // Hit tests run in order: close, tabs, cards, then action button. The first hit consumes
        // the click.
        if (in(mx, my, closeX(), closeY(), 14, 14)) { click(0.9f); m_7379_(); return true; }
        for (int i = 0; i < 2; i++)
            if (in(mx, my, tabX(i), tabY(), CARD_W, TAB_H)) {
                // The click sound plays only when the tab actually changes, but the click is
                // consumed either way.
                if (tab != i) { tab = i; click(1.2f); }
                return true;
            }
        for (int i = 0; i < COUNT; i++)
            if (in(mx, my, cardX(i), cardY(i), CARD_W, CARD_H)) {
                if (tab == 0) selRule = i; else selTool = i;
                click(1.1f);
                return true;
            }
        if (in(mx, my, btnX(), btnY(), BTN_W, BTN_H)) {
            if (tab == 0) {
                // On the rules tab the packet's flag is true for an owned rule and false for an
                // unowned one the client believes it can afford; otherwise only the deny sound
                // plays and nothing is sent.
                if (isOwned(selRule)) {
                    NetworkHandler.CHANNEL.sendToServer(new RuleActionPacket(selRule, true));
                    click(1.3f);
                } else if (luck >= price) {
                    NetworkHandler.CHANNEL.sendToServer(new RuleActionPacket(selRule, false));
                    click(1.0f);
                } else {
                    deny();
                }
            } else {
                // Tools are checked against their own price, not the shared rule price.
                int cost = KoganeiTool.values()[selTool].price;
                if (luck >= cost) {
                    // Set before sending so the server's state reply finds it in applyState.
                    toolBurstPending = true;
                    NetworkHandler.CHANNEL.sendToServer(new ToolPurchasePacket(selTool));
                    click(1.0f);
                } else {
                    deny();
                }
            }
            return true;
        }
        return false;
    }

    private void deny() {
        Minecraft.m_91087_().m_91106_().m_120367_(
            SimpleSoundInstance.m_119755_(SoundEvents.f_12507_, 1.2f, 0.8f));
    }

    private void click(float pitch) {
        Minecraft.m_91087_().m_91106_().m_120367_(
            SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
    }

    private void addSpark(float x, float y, float vx, float vy, int color, int size, int life) {
        Spark s = new Spark();
        s.x = x; s.y = y; s.vx = vx; s.vy = vy; s.color = color; s.size = size; s.life = life;
        sparks.add(s);
    }
    /**
     * Each spark gets a random direction and a speed of 0.6 to 2.8, with 0.6 extra upward, so
     * bursts lean upward. Color is white 1/3 of the time, gold 2/9 and the given color 4/9; size
     * is 1–3 and life 22–47 ticks.
     */
    private void burst(int cx, int cy, int count, int color) {
        for (int i = 0; i < count; i++) {
            double a = rnd.nextDouble() * Math.PI * 2;
            double sp = 0.6 + rnd.nextDouble() * 2.2;
            int c = rnd.nextInt(3) == 0 ? 0xFFFFFFFF
                    : (rnd.nextInt(3) == 0 ? GOLD : color);
            addSpark(cx, cy, (float) (Math.cos(a) * sp), (float) (Math.sin(a) * sp) - 0.6f,
                    c, 1 + rnd.nextInt(3), 22 + rnd.nextInt(26));
        }
    }

    private void drawSpark(GuiGraphics g, Spark s) {
        // k falls from 1 to 0 over the spark's life. Alpha is full while 1.6k is at least 1 (the
        // first 37.5% of life), then fades linearly. For example, age 30 of 40 gives k = 0.25 and
        // alpha 102.
        float k = 1f - (float) s.age / s.life;
        int a = (int) (Math.min(1f, k * 1.6f) * 255);
        int col = (a << 24) | (s.color & 0x00FFFFFF);
        int x = Math.round(s.x), y = Math.round(s.y), r = s.size;
        // Horizontal and vertical arms of length r form a plus, and the final call overdraws the
        // center pixel in white.
        g.m_280509_(x - r, y, x + r + 1, y + 1, col);
        g.m_280509_(x, y - r, x + 1, y + r + 1, col);
        g.m_280509_(x, y, x + 1, y + 1, (a << 24) | 0xFFFFFF);
    }

    // ---- render ----
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        updatePos();
        // Translucent dark overlay over the whole screen behind the window.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xAA05030C);

        // The frame grows from the window center. For example, openAnim 0.5 eases to 0.875, giving
        // a 367x255 frame.
        float anim = easeOut(openAnim);
        int w = (int) (WIN_W * anim), h = (int) (WIN_H * anim);
        int fx = wx + (WIN_W - w) / 2, fy = wy + (WIN_H - h) / 2;
        drawFrame(g, fx, fy, w, h);
        // Contents appear once openAnim reaches 0.6, after six ticks.
        if (openAnim < 0.6f) return;

        drawHeader(g, mx, my);
        drawPortrait(g, mx, my);
        drawTabs(g, mx, my);
        for (int i = 0; i < COUNT; i++) {
            if (tab == 0) drawRuleCard(g, i, mx, my);
            else drawToolCard(g, i, mx, my);
        }
        if (tab == 0) drawRuleDetail(g, mx, my);
        else drawToolDetail(g, mx, my);

        // Sparks are drawn last so they sit over the cards and panels.
        for (Spark s : sparks) drawSpark(g, s);
    }

    // ---- frame: animated chrome with twinkling starfield ----
    private void drawFrame(GuiGraphics g, int fx, int fy, int w, int h) {
        // Pulse in 0..1 with a period of about 90 ticks (2π / 0.07), blending the accent between
        // violet and pink.
        float pulse = (float) (Math.sin(t * 0.07) * 0.5 + 0.5);
        int ac = lerpColor(VIOLET, PINK, pulse);
        // Eight stacked rectangles form an outer glow. Alpha is 5 * (9 - i), from 5 at the
        // outermost to 40 at the innermost, and the overlaps brighten toward the frame.
        for (int i = 8; i > 0; i--)
            g.m_280509_(fx - i, fy - i, fx + w + i, fy + h + i, ((5 * (9 - i)) << 24) | (ac & 0x00FFFFFF));
        g.m_280509_(fx + 4, fy + 5, fx + w + 4, fy + h + 5, 0x66000000);
        g.m_280509_(fx, fy, fx + w, fy + h, 0xFF0B0816);
        // soft gradient inside the header band
        for (int row = 0; row < 30 && row < h; row++)
            g.m_280509_(fx, fy + row, fx + w, fy + row + 1,
                    lerpColor(0xFF2A1240, 0xFF0B0816, row / 30f));
        // starfield
        if (openAnim >= 1f)
            for (int i = 0; i < 46; i++) {
                // Star positions depend only on the index, so the field stays still and only
                // twinkles. It uses wx/wy rather than fx/fy because it is drawn only at full size.
                int sx = wx + 4 + (i * 97 + 31) % (WIN_W - 8);
                int sy = wy + 4 + (i * 53 + 17) % (WIN_H - 8);
                // Each star has its own phase offset i * 1.7, and its alpha swings between 20 and
                // 80.
                float tw = (float) (Math.sin(t * 0.08 + i * 1.7) * 0.5 + 0.5);
                int a = (int) (20 + 60 * tw);
                g.m_280509_(sx, sy, sx + 1, sy + 1, (a << 24) | 0xFFD0F0);
            }
        g.m_280509_(fx, fy, fx + w, fy + 2, ac);
        // The bottom and right edges reuse the accent color at reduced alpha (0x66 and 0xAA) for a
        // shaded look.
        g.m_280509_(fx, fy + h - 2, fx + w, fy + h, (ac & 0x66FFFFFF) | 0x66000000);
        g.m_280509_(fx, fy, fx + 2, fy + h, ac);
        g.m_280509_(fx + w - 2, fy, fx + w, fy + h, (ac & 0xAAFFFFFF) | 0xAA000000);
        g.m_280509_(fx + 2, fy + 2, fx + w - 2, fy + 3, 0x18FFFFFF);
        // The two flags mirror the bracket so each corner's arms point inward.
        corner(g, fx + 2, fy + 2, ac, false, false);
        corner(g, fx + w - 2, fy + 2, ac, true, false);
        corner(g, fx + 2, fy + h - 2, ac, false, true);
        corner(g, fx + w - 2, fy + h - 2, ac, true, true);
    }

    /**
     * Draws an L bracket with two 14x2 arms and a 4x4 patch blended halfway to white; dx and dy
     * flip which way the arms extend.
     */
    private void corner(GuiGraphics g, int x, int y, int c, boolean fx, boolean fy) {
        int dx = fx ? -1 : 1, dy = fy ? -1 : 1, s = 14;
        g.m_280509_(x, y, x + dx * s, y + dy * 2, c);
        g.m_280509_(x, y, x + dx * 2, y + dy * s, c);
        g.m_280509_(x, y, x + dx * 4, y + dy * 4, lerpColor(c, 0xFFFFFFFF, 0.5f));
    }

    private void drawHeader(GuiGraphics g, int mx, int my) {
        float pulse = (float) (Math.sin(t * 0.1) * 0.5 + 0.5);
        // The localized title is uppercased and made bold with the § formatting code.
        String title = "✦  " + Component.m_237115_("rulebreaker.shop.title").getString().toUpperCase() + "  ✦";
        g.m_280137_(f_96547_, "\u00A7l" + title, wx + WIN_W / 2, wy + 11,
                lerpColor(0xFFE6A8FF, 0xFFFFE6F6, pulse));

        // Luck chip in the chrome, left of the close button
        String lk = "✦ " + String.format("%,d", luck);
        // Chip width is the text width plus 14 px of padding, and the chip ends 8 px left of the
        // close button. Luck is printed with locale grouping separators.
        int lw = f_96547_.m_92895_(lk) + 14;
        int lx = closeX() - 8 - lw, ly = wy + 6;
        g.m_280509_(lx, ly, lx + lw, ly + 14, 0xFF150E24);
        g.m_280509_(lx, ly, lx + lw, ly + 1, GOLD);
        g.m_280509_(lx, ly, lx + 1, ly + 14, 0x88FFD866);
        g.m_280056_(f_96547_, lk, lx + 7, ly + 3, GOLD, false);

        // The close button changes fill, top line and glyph color when the cursor is over it.
        boolean hov = in(mx, my, closeX(), closeY(), 14, 14);
        g.m_280509_(closeX(), closeY(), closeX() + 14, closeY() + 14, hov ? 0xFF3A1226 : 0xFF150E24);
        g.m_280509_(closeX(), closeY(), closeX() + 14, closeY() + 1, hov ? 0xFFFF5588 : 0xFF553355);
        g.m_280137_(f_96547_, hov ? "§f✕" : "§8✕", closeX() + 7, closeY() + 3, 0xFFFFFFFF);

        g.m_280509_(wx + 10, wy + 29, wx + WIN_W - 10, wy + 30, 0xFF2A1A44);
    }

    // ---- category tabs ----
    private void drawTabs(GuiGraphics g, int mx, int my) {
        // Tab labels are looked up again every frame, so a language change shows up at once.
        String[] names = {
                Component.m_237115_("rulebreaker.shop.tab.rules").getString(),
                Component.m_237115_("rulebreaker.shop.tab.tools").getString()};
        int[] cols = {PINK, GOLD};
        for (int i = 0; i < 2; i++) {
            int x = tabX(i), y = tabY();
            boolean sel = tab == i;
            boolean hov = in(mx, my, x, y, CARD_W, TAB_H);
            int col = cols[i];
            // Only the selected tab glows, with alpha 12, 24 and 36 from outermost to innermost.
            if (sel) // soft glow
                for (int k = 3; k > 0; k--)
                    g.m_280509_(x - k, y - k, x + CARD_W + k, y + TAB_H + k,
                            ((12 * (4 - k)) << 24) | (col & 0x00FFFFFF));
            g.m_280509_(x, y, x + CARD_W, y + TAB_H, sel ? lerpColor(0xFF1A1030, col, 0.18f)
                    : (hov ? 0xFF150E26 : 0xFF0F0A1C));
            g.m_280509_(x, y, x + CARD_W, y + 2, sel ? col : (hov ? (col & 0x88FFFFFF) | 0x88000000 : 0xFF2E2248));
            g.m_280137_(f_96547_, (sel ? "\u00A7l" : "") + names[i], x + CARD_W / 2, y + 4,
                    sel ? col : 0xFF8A7AA8);
        }
    }

    // ---- portrait: glow + Rulebreaker GUI model ----
    private void drawPortrait(GuiGraphics g, int mx, int my) {
        int px = wx + 10, py = wy + 34;
        // Panel height is 292 - 88 = 204, so it spans wy+34 to wy+238, ending level with the last
        // card row.
        int pw = 124, ph = WIN_H - 34 - 54;
        g.m_280509_(px, py, px + pw, py + ph, 0xFF0F0A1C);
        g.m_280509_(px, py, px + pw, py + 1, 0xFF3A2A5C);
        g.m_280509_(px, py, px + 1, py + ph, 0xFF2A1E44);

        int cx = px + pw / 2, floorY = py + 126;
        float pulse = (float) (Math.sin(t * 0.06) * 0.5 + 0.5);
        for (int i = 6; i > 0; i--) { // soft glow behind the model
            // Glow alpha is (10 + 8 * pulse) * (7 - i) / 2. For example, with pulse 0, i = 1 (the
            // smallest oval) gets 30 and i = 6 (the largest) gets 5.
            int a = (int) ((10 + pulse * 8) * (7 - i) / 2f);
            oval(g, cx, floorY - 52, 14 + i * 9, 18 + i * 10, ((a << 24) | 0xE070C0));
        }
        oval(g, cx, floorY + 2, 38, 6, 0x55000000);
        oval(g, cx, floorY + 1, 30, 4, 0x33FF8AD0);

        if (dummy != null) {
            // The static flag is raised only around this render call, and the finally block resets
            // it even if rendering throws.
            RulebreakerRenderer.IN_GUI = true;
            try {
                // The last two offsets are the cursor's position relative to a point 50 px above
                // the floor, so the model turns toward the mouse.
                InventoryScreen.m_274545_(
                        g, cx, floorY, 48, cx - mx, (floorY - 50) - my, dummy);
            } finally {
                RulebreakerRenderer.IN_GUI = false;
            }
        }

        g.m_280137_(f_96547_, "\u00A7d\u00A7l" + Component.m_237115_("entity.selrilin.rulebreaker").getString(),
                cx, py + 134, 0xFFFF9AD8);
        // The quote is wrapped to the panel width minus 12 px, and at most four lines are drawn.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(Component.m_237115_("rulebreaker.shop.quote." + quote), pw - 12);
        int ly = py + 147;
        for (int i = 0; i < Math.min(4, lines.size()); i++) {
            g.m_280649_(f_96547_, lines.get(i), px + 6, ly, 0xFF9C8AB8, false);
            ly += 10;
        }
    }

    // ---- chaos-rule card ----
    private void drawRuleCard(GuiGraphics g, int i, int mx, int my) {
        ChaosRule r = ChaosRule.values()[i];
        int x = cardX(i), y = cardY(i);
        boolean own = isOwned(i), on = isEnabled(i);
        boolean hov = in(mx, my, x, y, CARD_W, CARD_H), sel = (i == selRule);
        // Every unowned rule shares the same price, so one affordability check covers all rule
        // cards.
        boolean afford = luck >= price;
        int col = r.color;

        cardBase(g, x, y, col, own, on, hov, sel);
        g.m_280509_(x + 6, y + 8, x + 26, y + 28, 0xFF0A0714);
        g.m_280480_(new ItemStack(r.icon()), x + 8, y + 10);
        if (!own) g.m_280509_(x + 6, y + 8, x + 26, y + 28, 0x66000000); // locked: dim the icon
        // The name is clipped to 92 px so it fits beside the icon within the card.
        String name = f_96547_.m_92834_(Component.m_237115_(r.nameKey()).getString(), 92);
        g.m_280056_(f_96547_, (own ? "§f" : "§7") + name, x + 31, y + 7, 0xFFFFFFFF, false);
        // An owned rule shows its on/off status on the second line; an unowned one shows the price
        // in yellow if affordable and in red if not.
        if (own)
            g.m_280056_(f_96547_,
                    on ? Component.m_237115_("rulebreaker.shop.active").getString()
                       : Component.m_237115_("rulebreaker.shop.inactive").getString(),
                    x + 31, y + 19, 0xFFFFFFFF, false);
        else
            g.m_280056_(f_96547_, (afford ? "§e✦ " : "§c✦ ") + String.format("%,d", price),
                    x + 31, y + 19, 0xFFFFFFFF, false);
    }

    // ---- chaos-rule detail ----
    private void drawRuleDetail(GuiGraphics g, int mx, int my) {
        ChaosRule r = ChaosRule.values()[selRule];
        boolean own = isOwned(selRule), on = isEnabled(selRule);
        detailBase(g, r.color, Component.m_237115_(r.nameKey()).getString(),
                Component.m_237115_(r.descKey()));

        // Three button states: owned toggles on/off, affordable offers buy, and otherwise the
        // label shows the shortfall.
        String label; int bcol, dark;
        if (own) {
            label = Component.m_237115_(on ? "rulebreaker.shop.switch_off" : "rulebreaker.shop.switch_on").getString();
            bcol = on ? 0xFF9A8AB8 : 0xFF66EE99; dark = on ? 0xFF1A1428 : 0xFF0C2A1A;
        } else if (luck >= price) {
            label = Component.m_237110_("rulebreaker.shop.buy", String.format("%,d", price)).getString();
            bcol = PINK; dark = 0xFF30102A;
        } else {
            // The shortfall price - luck is positive here, because this branch runs only when luck
            // < price.
            label = Component.m_237110_("rulebreaker.shop.need", String.format("%,d", price - luck)).getString();
            bcol = 0xFF6A5A80; dark = 0xFF141020;
        }
        actionButton(g, mx, my, label, bcol, dark);
    }

    // ---- tool card ----
    private void drawToolCard(GuiGraphics g, int i, int mx, int my) {
        KoganeiTool tool = KoganeiTool.values()[i];
        int x = cardX(i), y = cardY(i);
        boolean hov = in(mx, my, x, y, CARD_W, CARD_H), sel = (i == selTool);
        boolean afford = luck >= tool.price;

        // For tools, "lit" means affordable and the stronger enabled tint is never used.
        cardBase(g, x, y, GOLD, afford, false, hov, sel);
        g.m_280509_(x + 6, y + 8, x + 26, y + 28, 0xFF0A0714);
        g.m_280480_(toolStacks[i], x + 8, y + 10);
        if (!afford) g.m_280509_(x + 6, y + 8, x + 26, y + 28, 0x66000000);
        String name = f_96547_.m_92834_(toolStacks[i].m_41786_().getString(), 92);
        g.m_280056_(f_96547_, (afford ? "§f" : "§7") + name, x + 31, y + 7, 0xFFFFFFFF, false);
        g.m_280056_(f_96547_, (afford ? "§e✦ " : "§c✦ ") + String.format("%,d", tool.price),
                x + 31, y + 19, 0xFFFFFFFF, false);
    }

    // ---- tool detail ----
    private void drawToolDetail(GuiGraphics g, int mx, int my) {
        KoganeiTool tool = KoganeiTool.values()[selTool];
        // The description is a translated template filled with the tool's enchantment text.
        detailBase(g, GOLD, toolStacks[selTool].m_41786_().getString(),
                Component.m_237110_("rulebreaker.shop.tool_desc", tool.describeEnchants()));
        boolean afford = luck >= tool.price;
        String label = afford
                ? Component.m_237110_("rulebreaker.shop.buy", String.format("%,d", tool.price)).getString()
                : Component.m_237110_("rulebreaker.shop.need", String.format("%,d", tool.price - luck)).getString();
        actionButton(g, mx, my, label, afford ? GOLD : 0xFF6A5A80, afford ? 0xFF2A2008 : 0xFF141020);
    }

    // ---- shared pieces ----
    private static final int BTN_W = 100, BTN_H = 22;

    /**
     * lit picks a color-tinted base (20% when on, 8% otherwise), and hover lifts it 5% toward
     * white. Each row then darkens up to 70% toward near-black, giving a vertical gradient.
     */
    private void cardBase(GuiGraphics g, int x, int y, int col, boolean lit, boolean on, boolean hov, boolean sel) {
        if (sel || hov) // glow emanating from the frame
            for (int k = 4; k > 0; k--)
                g.m_280509_(x - k, y - k, x + CARD_W + k, y + CARD_H + k,
                        ((sel ? 14 : 7) * (5 - k) << 24) | (col & 0x00FFFFFF));
        for (int row = 0; row < CARD_H; row++) { // gradient fill: bright top -> dark bottom
            float f = (float) row / CARD_H;
            int base = lit ? lerpColor(0xFF1A1030, col, on ? 0.20f : 0.08f) : 0xFF120C20;
            if (hov) base = lerpColor(base, 0xFFFFFFFF, 0.05f);
            g.m_280509_(x, y + row, x + CARD_W, y + row + 1, lerpColor(base, 0xFF090612, f * 0.7f));
        }
        g.m_280509_(x, y, x + 3, y + CARD_H, lit ? col : (col & 0x77FFFFFF) | 0x77000000); // spine
        g.m_280509_(x, y, x + CARD_W, y + 1, sel ? col : (lit ? (col & 0x99FFFFFF) | 0x99000000 : 0xFF2E2248));
        g.m_280509_(x + CARD_W - 1, y, x + CARD_W, y + CARD_H, 0xFF1E1530);
        g.m_280509_(x, y + CARD_H - 1, x + CARD_W, y + CARD_H, 0xFF1E1530);
    }

    private void detailBase(GuiGraphics g, int col, String title, Component desc) {
        int x = detailX(), y = detailY(), w = detailW(), h = 40;
        g.m_280509_(x, y, x + w, y + h, 0xFF110B1F);
        // accent lines on the top and left edges
        g.m_280509_(x, y, x + w, y + 1, col);
        g.m_280509_(x, y, x + 3, y + h, col);
        g.m_280509_(x + w - 1, y, x + w, y + h, 0xFF1E1530);
        g.m_280509_(x, y + h - 1, x + w, y + h, 0xFF1E1530);

        g.m_280056_(f_96547_, "\u00A7l" + title, x + 9, y + 5, col, false);
        // Wrap width 400 - 9 - 118 = 273 keeps the text clear of the button, and at most two lines
        // are drawn.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(desc, w - 9 - (BTN_W + 18));
        for (int i = 0; i < Math.min(2, lines.size()); i++)
            g.m_280649_(f_96547_, lines.get(i), x + 9, y + 3 + 14 + i * 10, 0xFFB8A8D0, false);
    }

    private void actionButton(GuiGraphics g, int mx, int my, String label, int bcol, int dark) {
        int bx = btnX(), by = btnY();
        boolean hov = in(mx, my, bx, by, BTN_W, BTN_H);
        for (int row = 0; row < BTN_H; row++) // gradient buttons, brighter on hover
            g.m_280509_(bx, by + row, bx + BTN_W, by + row + 1,
                    lerpColor(hov ? lerpColor(dark, bcol, 0.25f) : dark, 0xFF08050F, row / (float) BTN_H * 0.5f));
        g.m_280509_(bx, by, bx + BTN_W, by + 1, hov ? bcol : (bcol & 0xAAFFFFFF) | 0xAA000000);
        g.m_280509_(bx, by + BTN_H - 1, bx + BTN_W, by + BTN_H, 0x44000000);
        // The label is bold, and its § color code turns white on hover and gray otherwise.
        g.m_280137_(f_96547_, (hov ? "§f" : "§7") + "§l" + label, bx + BTN_W / 2, by + 7, bcol);
    }

    // ---- helpers ----
    private static void oval(GuiGraphics g, int cx, int cy, int rx, int ry, int color) {
        for (int dy = -ry; dy <= ry; dy++) {
            // Each row's half-width comes from the ellipse equation. For example, rx = 30, ry = 4,
            // dy = 2 gives 30 * sqrt(0.75) = 25.
            int half = (int) (rx * Math.sqrt(1.0 - (dy * dy) / (double) (ry * ry)));
            g.m_280509_(cx - half, cy + dy, cx + half + 1, cy + dy + 1, color);
        }
    }

    /**
     * Cubic ease-out: 0 maps to 0, 1 to 1, and 0.5 to 0.875, so growth is fast at first and slows
     * at the end.
     */
    private static float easeOut(float v) { return 1f - (float) Math.pow(1f - v, 3); }

    /**
     * Blends the red, green and blue channels linearly, truncating each toward a. The input alpha
     * is ignored and the result is always opaque; for example, black to white at 0.5 gives
     * 0xFF7F7F7F.
     */
    private static int lerpColor(int a, int b, float t) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        return 0xFF000000
                | ((int) (ar + (br - ar) * t) << 16)
                | ((int) (ag + (bg - ag) * t) << 8)
                | (int) (ab + (bb - ab) * t);
    }
}
