/*
 * Fixed catalogue of enchanted tools sold for luck: each constant pairs a lazily fetched item with
 * a price and a flat list of enchantment id and level pairs. stack() builds a fresh enchanted
 * ItemStack from that list, describeEnchants() turns the same pairs into readable names, and
 * byIndex() maps a numeric index sent by the shop to a constant in declaration order.
 */
package com.selrilin.rulebreaker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public enum KoganeiTool {
    DIAMOND_PICKAXE(() -> Items.f_42390_, 120, "efficiency", 3, "unbreaking", 2),
    DIAMOND_AXE(() -> Items.f_42391_, 100, "efficiency", 3, "unbreaking", 2),
    DIAMOND_SHOVEL(() -> Items.f_42389_, 70, "efficiency", 3, "unbreaking", 2),
    DIAMOND_SWORD(() -> Items.f_42388_, 130, "sharpness", 3, "unbreaking", 2),
    NETHERITE_PICKAXE(() -> Items.f_42395_, 450, "efficiency", 4, "unbreaking", 3, "mending", 1),
    NETHERITE_AXE(() -> Items.f_42396_, 400, "efficiency", 4, "unbreaking", 3),
    NETHERITE_SWORD(() -> Items.f_42393_, 500, "sharpness", 4, "looting", 2, "unbreaking", 3),
    FISHING_ROD(() -> Items.f_42523_, 60, "luck_of_the_sea", 3, "lure", 3),
    SHEARS(() -> Items.f_42574_, 25, "efficiency", 3),

    BOW(() -> Items.f_42411_, 200, "power", 3, "infinity", 1);

    /**
     * Luck cost charged through spendLuck when RuleShopHandler.handleTool buys this tool.
     */
    public final int price;

    private final Supplier<Item> item;
    /** Пары {@code id зачарования, уровень}. */
    private final Object[] enchants;

    KoganeiTool(Supplier<Item> item, int price, Object... enchants) {
        this.item = item;
        this.price = price;
        this.enchants = enchants;
    }

    public ItemStack stack() {
        ItemStack stack = new ItemStack(item.get());
        // Walks the pairs two at a time, and i + 1 < length drops an unpaired trailing id. Ids
        // without a namespace resolve under minecraft, an unknown id gives null and is skipped,
        // and a level that is not an Integer fails the cast.
        for (int i = 0; i + 1 < enchants.length; i += 2) {
            Enchantment e = ForgeRegistries.ENCHANTMENTS
                    .getValue(new ResourceLocation((String) enchants[i]));
            if (e != null) {
                stack.m_41663_(e, (Integer) enchants[i + 1]);
            }
        }
        return stack;
    }

    public String describeEnchants() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i + 1 < enchants.length; i += 2) {
            Enchantment e = ForgeRegistries.ENCHANTMENTS
                    .getValue(new ResourceLocation((String) enchants[i]));
            if (e != null) {
                names.add(e.m_44700_((Integer) enchants[i + 1]).getString());
            }
        }
        return String.join(", ", names);
    }

    /**
     * Builds a whole new enchanted stack on each call just to read its name.
     */
    public Component displayName() {
        return stack().m_41786_();
    }

    /**
     * Index follows declaration order, so reordering constants changes what each index buys: 0 is
     * DIAMOND_PICKAXE, 9 is BOW, and 10 or -1 give null.
     */
    public static KoganeiTool byIndex(int index) {
        KoganeiTool[] all = values();
        return index >= 0 && index < all.length ? all[index] : null;
    }


}
