/*
 * Mixed into Item, so that any item can answer the curios, renderable, innate skill and combo
 * codex interfaces from JSON codex entries keyed by its registry id. Each call consults the curios
 * manager, the renderable manager or both. Name, description, passives and skills take the curios
 * value first and fall back to the renderable one when the curios value equals the empty fallback.
 * The remaining getters read only the renderable entry, and with no entry present each getter
 * returns a fixed default.
 */
package lannerix.sl.codex.mixins;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.data.json.renderable.JsonComboCodexData;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IComboCombatCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;
import lannerix.sl.codex.jsoncodex.JsonCuriosCodexEntry;
import lannerix.sl.codex.jsoncodex.JsonRenderableCodexEntry;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;

@Mixin(Item.class)
public abstract class ItemCodexMixinClient implements IRenderableItemCodex, IInnateSkillCodex, ICuriosCodex, IComboCombatCodex {
    @Unique
    private Optional<JsonCuriosCodexEntry> getCuriosCodex() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_((Item) (Object) this);
        return CuriosCodeDataManager.getEntry(id);
    }
    @Override
    public String curiosSlot() {
        // With no curios entry this returns the four-letter string "null", not a null reference,
        // so a null check on the result does not detect a missing entry.
        return getCuriosCodex().map(JsonCuriosCodexEntry::curiosSlot).orElse("null");
    }

    @Unique
    private Optional<JsonRenderableCodexEntry> getRenderableCodex() {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_((Item) (Object) this);
        return RenderableCodexDataManager.getEntry(id);
    }

    @Override
    public boolean transferInnateSkill() {
        return getRenderableCodex()
                .map(JsonRenderableCodexEntry::transferInnateSkill)
                .orElse(false);
    }

    @Override
    public Vec3 getScaleParam() {
        // Without an entry, the scale and translation fall back to Vec3.f_82478_, the rotation to
        // 0.0f and the item type to INVALID.
        return getRenderableCodex()
                .map(JsonRenderableCodexEntry::getScaleParam)
                .orElse(Vec3.f_82478_);
    }

    @Override
    public Vec3 getTranslateParam() {
        return getRenderableCodex()
                .map(JsonRenderableCodexEntry::getTranslateParam)
                .orElse(Vec3.f_82478_);
    }

    @Override
    public float getRotation() {
        return getRenderableCodex()
                .map(JsonRenderableCodexEntry::getRotation)
                .orElse(0.0f);
    }

    @Override
    public CodexItemType getItemType() {
        return getRenderableCodex()
                .map(JsonRenderableCodexEntry::getItemType)
                .orElse(IRenderableItemCodex.CodexItemType.INVALID);
    }

    @Override
    public Component getName() {
        // A curios name counts as missing when it equals the Component.m_237119_() value. So a
        // curios entry whose name equals that value, or no curios entry at all, yields the
        // renderable name instead.
        Component curiosName = getCuriosCodex().map(JsonCuriosCodexEntry::getName).orElse(Component.m_237119_());
        if (!Objects.equals(curiosName, Component.m_237119_())) {
            return curiosName;
        }
        return getRenderableCodex().map(JsonRenderableCodexEntry::getName).orElse(Component.m_237119_());
    }

    @Override
    public Component getDescription() {
        Component curiosDescription = getCuriosCodex().map(JsonCuriosCodexEntry::getDescription).orElse(Component.m_237119_());
        if (!Objects.equals(curiosDescription, Component.m_237119_())) {
            return curiosDescription;
        }
        return getRenderableCodex().map(JsonRenderableCodexEntry::getDescription).orElse(Component.m_237119_());
    }
    @Override
    public List<CodexEntryData> getPassives() {
        // The renderable entry needs a stack to build its list, while the curios entry does not;
        // the stack is made before the curios check either way.
        ItemStack finalStack = ((Item) (Object) this).m_7968_();
        List<CodexEntryData> curiosPassives = getCuriosCodex().map(JsonCuriosCodexEntry::getPassives).orElse(List.of());
        // List.equals compares elements, so any empty curios list, not only List.of() itself,
        // matches and passes control to the renderable entry.
        if (!Objects.equals(curiosPassives, List.of())) {
            return curiosPassives;
        }
        return getRenderableCodex().map(jsonRenderableCodexEntry -> jsonRenderableCodexEntry.getPassives(finalStack)).orElse(List.of());
    }
    @Override
    public List<CodexEntryData> getSkills() {
        ItemStack finalStack = ((Item) (Object) this).m_7968_();
        List<CodexEntryData> curiosSkills = getCuriosCodex().map(JsonCuriosCodexEntry::getSkills).orElse(List.of());
        if (!Objects.equals(curiosSkills, List.of())) {
            return curiosSkills;
        }
        return getRenderableCodex().map(jsonRenderableCodexEntry -> jsonRenderableCodexEntry.getSkills(finalStack)).orElse(List.of());
    }

    @Override
    public List<JsonComboCodexData> getComboArray() {
        // Combo data comes only from the renderable entry; curios entries play no part.
        return getRenderableCodex().map(JsonRenderableCodexEntry::getComboArray).orElse(List.of());
    }
}
