package com.selrilin.courier;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The courier's order menu: icon, delivered item count, luck price and golden flag.
 */
public enum CourierMenu {
    /**
     * Declaration order is the wire index that OrderFoodPacket sends, so reordering changes which
     * pack an index buys.
     */
    SNACK ("snack",    () -> Items.f_42406_,  4,  15, false),
    MEAL  ("meal",     () -> Items.f_42580_,  10, 40, false),
    FEAST ("feast",    () -> Items.f_42502_,  20, 90, false),
    GOLDEN("golden",   () -> Items.f_42436_,  10, 220, true);

    /** Translation keys: courier.menu.&lt;key&gt;.name / .desc. */
    public final String key;
    /** Item shown as the menu icon. */
    private final Supplier<Item> icon;
    public final int count;
    public final int price;
    public final boolean golden;

    CourierMenu(String key, Supplier<Item> icon, int count, int price, boolean golden) {
        this.key = key;
        this.icon = icon;
        this.count = count;
        this.price = price;
        this.golden = golden;
    }

    public Item icon() {
        return icon.get();
    }

    public String nameKey() {
        return "courier.menu." + key + ".name";
    }

    public String descKey() {
        return "courier.menu." + key + ".desc";
    }

    /** Lookup by wire index; null instead of a crash for a bogus index. */
    public static CourierMenu byIndex(int i) {
        CourierMenu[] v = values();
        // A negative or past-the-end index gives null, which order() reports as R_INVALID.
        return i >= 0 && i < v.length ? v[i] : null;
    }
}
