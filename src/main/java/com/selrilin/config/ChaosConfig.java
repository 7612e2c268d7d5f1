/*
 * Builds one ForgeConfigSpec in the static initializer with three sections: courier, luck and
 * rulebreaker. Each value is a bounded integer with a default, and the public IntValue fields are
 * the handles other code reads at run time. Values nest under their section, so the gold reward's
 * path is luck.achievement_gold.
 */
package com.selrilin.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** Common config: the courier cooldown, the luck rewards and the rule price. */
public final class ChaosConfig {

    private ChaosConfig() {}

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue COURIER_COOLDOWN;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_BRONZE;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_SILVER;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_GOLD;
    public static final ForgeConfigSpec.IntValue LUCK_ACH_DIAMOND;
    public static final ForgeConfigSpec.IntValue LUCK_LEGENDARY;
    public static final ForgeConfigSpec.IntValue LUCK_MYTHIC;
    public static final ForgeConfigSpec.IntValue RULE_PRICE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Each push is paired with a pop; a missing pop would nest the next section inside this
        // one and change every later path.
        b.push("courier");
        COURIER_COOLDOWN = b.comment("Seconds between two Hell Courier orders; 0 turns the cooldown off.")
                .defineInRange("cooldown", 30, 0, 86400);
        b.pop();
        b.push("luck");
        LUCK_ACH_BRONZE = b.comment("Luck for a bronze achievement.").defineInRange("achievement_bronze", 15, 0, 100000);
        LUCK_ACH_SILVER = b.comment("Luck for a silver achievement.").defineInRange("achievement_silver", 40, 0, 100000);
        LUCK_ACH_GOLD = b.comment("Luck for a gold achievement.").defineInRange("achievement_gold", 90, 0, 100000);
        LUCK_ACH_DIAMOND = b.comment("Luck for a diamond achievement.").defineInRange("achievement_diamond", 220, 0, 100000);
        LUCK_LEGENDARY = b.comment("Luck for every player when a legendary chaos event fires.")
                .defineInRange("event_legendary", 50, 0, 100000);
        LUCK_MYTHIC = b.comment("Luck for every player when a mythic chaos event fires.")
                .defineInRange("event_mythic", 150, 0, 100000);
        b.pop();
        b.push("rulebreaker");
        RULE_PRICE = b.comment("Luck price of one chaos rule.").defineInRange("rule_price", 150, 0, 1000000);
        b.pop();
        // build must come after every define, because SPEC only holds the values defined before
        // it.
        SPEC = b.build();
    }
}
