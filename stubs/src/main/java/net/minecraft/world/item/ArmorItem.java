// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (not the real class): an item worn in one armor slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

// The mod's mixin adds IArmorCodex to this class, so it declares none of its method names.
public class ArmorItem extends Item {
    private final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot) {
        this.slot = slot;
    }

    /** getEquipmentSlot */
    public EquipmentSlot m_40402_() {
        return slot;
    }
}
