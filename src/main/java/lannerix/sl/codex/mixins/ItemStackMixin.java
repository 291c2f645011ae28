/*
 * Decides, each time an ItemStack builds its tooltip lines, whether the item's own hover text is
 * added, by routing that single call through a check against the three codex managers.
 */
package lannerix.sl.codex.mixins;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import lannerix.sl.codex.jsoncodex.JsonArmorCodexEntry;
import lannerix.sl.codex.jsoncodex.JsonCuriosCodexEntry;
import lannerix.sl.codex.jsoncodex.JsonRenderableCodexEntry;
import lannerix.sl.codex.jsoncodex.manager.ArmorCodexDataManager;
import lannerix.sl.codex.jsoncodex.manager.CuriosCodeDataManager;
import lannerix.sl.codex.jsoncodex.manager.RenderableCodexDataManager;

/// - For each item, it looks up a codex entry in the armor, curios and renderable registries.
/// - If any found entry sets `overWritteTooltip`, the item's own hover text is skipped.
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * Replaces the item's hover-text invoke inside getTooltipLines. The receiver and the call's
     * arguments arrive as parameters, and when no entry asks to overwrite they are forwarded
     * unchanged to m_7373_, so other tooltip lines are untouched.
     */
    @Redirect(
            method = "getTooltipLines",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/Item;appendHoverText(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/Level;Ljava/util/List;Lnet/minecraft/world/item/TooltipFlag;)V"
            )
    )
    private void redirectAppendHoverText(Item item, ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        if (!shouldOverwrite(item)) {
            item.m_7373_(stack, level, list, flag);
        }
    }

    @Unique
    private boolean shouldOverwrite(Item item) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(item);

        // All three lookups run before any flag is tested, so each tooltip build queries every
        // manager even when the armor entry already decides.
        Optional<JsonArmorCodexEntry> armorCodex = getArmorCodex(id);
        Optional<JsonCuriosCodexEntry> curiosCodex = getCuriosCodex(id);
        Optional<JsonRenderableCodexEntry> renderableCodex = getRenderableCodex(id);

        // The flags combine as a logical OR: for example, an armor entry with the flag false and a
        // renderable entry with it true still returns true.
        if (armorCodex.isPresent() && armorCodex.get().overWritteTooltip()) {
            return true;
        }

        if (curiosCodex.isPresent() && curiosCodex.get().overWritteTooltip()) {
            return true;
        }

        // With no entry in any manager this is false, and the item keeps its own hover text.
        return renderableCodex.isPresent() && renderableCodex.get().overWritteTooltip();
    }

    @Unique private Optional<JsonArmorCodexEntry> getArmorCodex(ResourceLocation id) {
        return ArmorCodexDataManager.getEntry(id);
    }
    @Unique private Optional<JsonCuriosCodexEntry> getCuriosCodex(ResourceLocation id) {
        return CuriosCodeDataManager.getEntry(id);
    }
    @Unique private Optional<JsonRenderableCodexEntry> getRenderableCodex(ResourceLocation id) {
        return RenderableCodexDataManager.getEntry(id);
    }
}
