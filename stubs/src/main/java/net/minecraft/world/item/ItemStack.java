// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (not the real class): an item, a count and enchantments; builds the item's tooltip lines.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    /** ATTRIBUTE_MODIFIER_FORMAT */
    public static final DecimalFormat f_41584_ = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    private final Item item;
    private final int count;
    private final Map<String, Integer> enchantments = new LinkedHashMap<>();

    /** A null item makes an empty stack. */
    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    /** getItem: null for an empty stack. */
    public Item m_41720_() {
        // Minecraft gives Items.AIR for an empty stack; this stub gives null.
        return m_41619_() ? null : item;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    /** copyWithCount: the same item and enchantments with another count. */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Host: enchants this stack, e.g. enchant("minecraft:sharpness", 3). */
    public void enchant(String id, int level) {
        enchantments.put(id, level);
    }

    /** Host: enchantment id to level. */
    public Map<String, Integer> getEnchantments() {
        return Collections.unmodifiableMap(enchantments);
    }

    /** getAttributeModifiers: the item's default modifiers for the slot. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // Only the item's defaults here; Forge's stack also reads modifiers stored on the stack
        // and posts ItemAttributeModifierEvent.
        return m_41619_() ? ImmutableMultimap.of() : item.m_7167_(slot);
    }

    /** getHoverName */
    public Component m_41786_() {
        return m_41619_() ? Component.m_237119_() : item.m_7626_(this);
    }

    /** getTooltipLines: name, the item's hover text, its main-hand attribute lines; then Forge's ItemTooltipEvent. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> list = new ArrayList<>();
        Item item = m_41720_();
        if (item != null) {
            Level level = player == null ? null : player.m_9236_();
            list.add(m_41786_());
            item.m_7373_(this, level, list, flag);
            addMainHandLines(list, player);
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, flag));
        return list;
    }

    private void addMainHandLines(List<Component> list, Player player) {
        // Only main-hand lines; Minecraft adds lines for each equipment slot and lists
        // enchantments.
        Multimap<Attribute, AttributeModifier> modifiers = m_41638_(EquipmentSlot.MAINHAND);
        if (modifiers.isEmpty()) {
            return;
        }
        list.add(Component.m_237119_());
        list.add(Component.m_237115_("item.modifiers.mainhand").m_130940_(ChatFormatting.GRAY));
        for (Map.Entry<Attribute, Collection<AttributeModifier>> entry : modifiers.asMap().entrySet()) {
            Attribute attribute = entry.getKey();
            // Minecraft adds base value and enchantment bonus only for the item's attack damage
            // and speed modifiers; this stub adds base to every attribute and ignores operation
            // and enchantments.
            double value = player == null ? 0.0 : player.m_21051_(attribute).m_22115_();
            for (AttributeModifier modifier : entry.getValue()) {
                value += modifier.m_22218_();
            }
            list.add(Component.m_237113_(" ").m_7220_(Component.m_237110_("attribute.modifier.equals.0",
                    f_41584_.format(value), Component.m_237115_(attribute.m_22087_()))).m_130940_(ChatFormatting.DARK_GREEN));
        }
    }
}
