// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The 36 main slots; add merges into equal unenchanted stacks, then fills empty slots. */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** Adds what fits; the stack's count drops by what was taken. True when all of it went in. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack s = f_35974_.get(i);
            if (!s.m_41619_() && s.m_41720_() == stack.m_41720_() && s.enchantments().isEmpty()
                    && stack.enchantments().isEmpty() && s.m_41613_() < s.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                s.m_41764_(s.m_41613_() + moved);
                stack.m_41764_(stack.m_41613_() - moved);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                ItemStack copy = new ItemStack(stack.m_41720_(), stack.m_41613_());
                stack.enchantments().forEach(copy::m_41663_);
                f_35974_.set(i, copy);
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
