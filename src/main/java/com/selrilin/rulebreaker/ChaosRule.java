package com.selrilin.rulebreaker;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The chaos rules sold by the Rulebreaker. Declaration order is the bit index in the owned and
 * enabled masks and the index RuleActionPacket sends.
 */
public enum ChaosRule {
    NO_HUNGER   ("no_hunger",    () -> Items.f_42406_, 0xFFE0B050),
    FEAST_MODE  ("feast_mode",   () -> Items.f_42580_, 0xFFFF7A3A),
    GOLDEN_TOUCH("golden_touch", () -> Items.f_42436_, 0xFFFFD866),
    LUCKY_STAR  ("lucky_star",   () -> Items.f_42437_, 0xFFFF8AD0),
    QUICK_MINER ("quick_miner",  () -> Items.f_42390_, 0xFF66DDEE),
    LUMBERJACK  ("lumberjack",   () -> Items.f_42391_, 0xFF9ACD50),
    SHARP_BLADES("sharp_blades", () -> Items.f_42388_, 0xFFFF5555),
    SURE_SHOT   ("sure_shot",    () -> Items.f_42411_, 0xFFB05AE0),
    ANGLER      ("angler",       () -> Items.f_42523_, 0xFF5A9AFF),
    NIGHT_OWL   ("night_owl",    () -> Items.f_42677_, 0xFFFFAA33);

    /** Translation keys: rulebreaker.rule.&lt;key&gt;.name / .desc. */
    public final String key;
    private final Supplier<Item> icon;
    /** Card and burst colour, ARGB. */
    public final int color;

    ChaosRule(String key, Supplier<Item> icon, int color) {
        this.key = key;
        this.icon = icon;
        this.color = color;
    }

    public Item icon() {
        return icon.get();
    }

    public String nameKey() {
        return "rulebreaker.rule." + key + ".name";
    }

    public String descKey() {
        return "rulebreaker.rule." + key + ".desc";
    }

    /** Lookup by wire index; null for a bogus index. */
    public static ChaosRule byIndex(int i) {
        ChaosRule[] v = values();
        return i >= 0 && i < v.length ? v[i] : null;
    }
}
