/*
 * Codex contract for armor pieces, adding an equipment slot and an integer correction factor.
 */
package lannerix.sl.codex.interfaces.armor;

import net.minecraft.world.entity.EquipmentSlot;

import lannerix.sl.codex.interfaces.core.ICodex;

public interface IArmorCodex extends ICodex {

    EquipmentSlot getArmorSlot();

    int getCorrectionFactor();
}
