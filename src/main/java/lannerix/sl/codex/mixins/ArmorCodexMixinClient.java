/*
 * Mixed into ArmorItem so that each armor item answers the IArmorCodex queries from the armor
 * codex entry loaded for its registry id. The entry is looked up again on every call, so results
 * follow the latest resource reload.
 */
package lannerix.sl.codex.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.jsoncodex.JsonArmorCodexEntry;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;

@Mixin(ArmorItem.class)
public class ArmorCodexMixinClient implements IArmorCodex {
    @Unique
    private Optional<JsonArmorCodexEntry> getArmorCodex() {
        // Casting through Object lets the mixin treat itself as the Item it is applied to, whose
        // registry id keys the codex map.
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_((Item) (Object) this);
        return ArmorCodexDataManager.getEntry(id);
    }

    @Override
    public EquipmentSlot getArmorSlot() {
        // Without an entry, and also when the entry's getter yields null, Optional.map gives an
        // empty result and the fallback is used: MAINHAND, 0, the Component.m_237119_() value or
        // an empty list.
        return getArmorCodex().map(JsonArmorCodexEntry::getArmorSlot).orElse(EquipmentSlot.MAINHAND);
    }
    @Override
    public int getCorrectionFactor() {
        return getArmorCodex().map(JsonArmorCodexEntry::getCorrectionFactor).orElse(0);
    }
    @Override
    public Component getName() {
        return getArmorCodex().map(JsonArmorCodexEntry::getName).orElse(Component.m_237119_());
    }
    @Override
    public Component getDescription() {
        return getArmorCodex().map(JsonArmorCodexEntry::getDescription).orElse(Component.m_237119_());
    }
    @Override
    public List<CodexEntryData> getPassives() {
        return getArmorCodex().map(JsonArmorCodexEntry::getPassives).orElse(List.of());
    }
    @Override
    public List<CodexEntryData> getSkills() {
        return getArmorCodex().map(JsonArmorCodexEntry::getSkills).orElse(List.of());
    }

}
