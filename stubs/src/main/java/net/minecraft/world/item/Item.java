// Stand-in for Minecraft's net.minecraft.world.item.Item (not the real class): an item kind with its default attribute modifiers per slot.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.MultimapBuilder;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;

// The mod's mixin adds the codex interfaces to this class, so it declares none of their method names.
public class Item {
    private final Map<EquipmentSlot, ListMultimap<Attribute, AttributeModifier>> modifiers = new EnumMap<>(EquipmentSlot.class);

    public Item() {
    }

    /** Host: adds a default attribute modifier for the slot; returns this item. */
    public Item attribute(EquipmentSlot slot, Attribute attribute, AttributeModifier modifier) {
        modifiers.computeIfAbsent(slot, s -> MultimapBuilder.linkedHashKeys().arrayListValues().build())
                .put(attribute, modifier);
        return this;
    }

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        ListMultimap<Attribute, AttributeModifier> forSlot = modifiers.get(slot);
        return forSlot == null ? ImmutableListMultimap.of() : ImmutableListMultimap.copyOf(forSlot);
    }

    /** appendHoverText: adds nothing here; subclasses add their lines. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getDescriptionId: "item.<namespace>.<path>" from this item's registry id. */
    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this);
        if (id == null) {
            return "item.unregistered_sadface";
        }
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getName: the translated description id. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5524_());
    }
}
