package lannerix.sl.codex.mixins;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;

import yesman.epicfight.client.events.engine.RenderEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * remap = false because the target is Epic Fight's class, whose names are not in the Minecraft
 * mapping; priority 2000 is above the default 1000.
 */
@Mixin(
        value = RenderEngine.Events.class,
        remap = false,
        priority = 2000
)
public abstract class RenderEngineMixinClient {

    /// Hook the first getEntity call in ItemTooltipEvent. If the item implements IInnateSkillCodex with skills,
    /// the player has a LocalPlayerPatch and the stack has an EpicFight item capability, return null.
    /// Returns the original entity (no modification) if:
    /// - Item is not IInnateSkillCodex
    /// - Item is IInnateSkillCodex but has no skills (unimplemented)
    /// - Item is IInnateSkillCodex with skills but the player has no LocalPlayerPatch or the stack no item capability
    ///
    /// @return instance.getEntity() when nothing is suppressed, null otherwise
    /// @see IInnateSkillCodex#isUnImplementedInnateSkill()
    @Redirect(
            method = "itemTooltip",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraftforge/event/entity/player/ItemTooltipEvent;getEntity()Lnet/minecraft/world/entity/player/Player;",
                    ordinal = 0
            )
    )
    @SuppressWarnings("RedundantIfStatement")
    private static @Nullable Player redirectShowEpicFightAttributes(ItemTooltipEvent instance) {
        // Calling getEntity in here does not loop back, because the redirect only rewrites the
        // first getEntity call inside itemTooltip.
        ItemStack stack = instance.getItemStack();
        Item item = stack.m_41720_();

        if (item instanceof IInnateSkillCodex efCodex) {
            // This returns before any capability lookup, so items without innate skills never
            // query capabilities here.
            if (efCodex.isUnImplementedInnateSkill()) return instance.getEntity();

            // The item capability is only checked once a LocalPlayerPatch is found; both must
            // exist.
            boolean hasEpicFightCapability = EpicFightCapabilities
                    .getUnparameterizedEntityPatch(
                            instance.getEntity(),
                            LocalPlayerPatch.class)
                    .flatMap(p -> EpicFightCapabilities.getItemCapability(stack))
                    .isPresent();

            if (hasEpicFightCapability) return null;
        }

        return instance.getEntity();
    }
}
