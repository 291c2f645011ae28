// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentHelper (not the real class): the damage bonus of a stack's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getDamageBonus: sharpness gives 0.5 * level + 0.5 against any mob type; no other enchantment is known here. */
    public static float m_44833_(ItemStack stack, MobType mobType) {
        int level = stack.getEnchantments().getOrDefault("minecraft:sharpness", 0);
        return level > 0 ? 0.5f * level + 0.5f : 0.0f;
    }
}
