/*
 * For implemented innate-skill codex items shown to a valid player, lets the Epic Fight item
 * capability modify the tooltip. It then rewrites the attribute lines whose keys match
 * Attributes.f_22283_ and Attributes.f_22281_, using values from the local player patch. Next it
 * stores the weapon innate skill's item tooltip per Item in CodexSkillTooltipCache, which other
 * code can read back with get. The cache is a weak, synchronized map that is emptied when it
 * reaches its size cap and on client logout.
 */
package lannerix.sl.codex.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;
import lannerix.sl.library.config.SLLibraryConfigFile;
import lannerix.sl.library.logic.ExecutionStatement;
import lannerix.sl.library.logic.PlayerStatement;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class ShadowEpicFightTooltip {

    @SubscribeEvent
    public static void itemTooltipEvent(ItemTooltipEvent event) {
        ExecutionStatement.runConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                () -> {
                    if (event == null)
                        return;

                    if (!PlayerStatement.isValidPlayer(event.getEntity()))
                        return;

                    final ItemStack stack = event.getItemStack();
                    final Item item = stack.m_41720_();

                    if (!(item instanceof IInnateSkillCodex efCodex))
                        return;
                    if (efCodex.isUnImplementedInnateSkill())
                        return;

                    // Everything below runs only when the entity has a LocalPlayerPatch. It stops
                    // early if the player is not added to the world or the stack has no item
                    // capability.
                    EpicFightCapabilities.getUnparameterizedEntityPatch(event.getEntity(), LocalPlayerPatch.class).ifPresent(playerPatch -> {
                        final Player player = playerPatch.getOriginal();
                        if (!player.isAddedToWorld())
                            return;
                        List<Component> tooltip = event.getToolTip();
                        Optional<CapabilityItem> optionalCapabilityItem = EpicFightCapabilities.getItemCapability(event.getItemStack());
                        if (optionalCapabilityItem.isEmpty())
                            return;

                        CapabilityItem cap = optionalCapabilityItem.get();
                        // The capability receives the stack, the tooltip list and the patch before
                        // the attribute lines are scanned.
                        cap.modifyItemTooltip(event.getItemStack(), event.getToolTip(), playerPatch);


                        // Looks in each line for a first sibling that is a translatable component
                        // whose argument at index 1 is itself translatable. That inner key is
                        // compared with the m_22087_ string of each attribute to pick the line to
                        // rewrite.
                        for (int i = 0; i < tooltip.size(); i++) {
                            Component textComp = tooltip.get(i);
                            if (!textComp.m_7360_().isEmpty()) {
                                Component sibling = textComp.m_7360_().get(0);
                                if (sibling instanceof MutableComponent mutableComponent) {
                                    ComponentContents content = mutableComponent.m_214077_();
                                    if (content instanceof TranslatableContents translatable) {
                                        // Argument arrays of length 0 or 1 have no index 1, so
                                        // they are skipped before indexing.
                                        if (translatable.m_237523_().length > 1) {
                                            Object arg = translatable.m_237523_()[1];
                                            if (arg instanceof MutableComponent argComponent) {
                                                ComponentContents argContent = argComponent.m_214077_();
                                                if (argContent instanceof TranslatableContents argTranslatable) {
                                                    if (argTranslatable.m_237508_().equals(Attributes.f_22283_.m_22087_())) {
                                                        float weaponSpeed = (float) playerPatch.getWeaponAttribute(Attributes.f_22283_, stack);
                                                        // Removing and re-adding at the same index keeps the
                                                        // list size and order, so the loop index stays
                                                        // valid. The %.2f format turns, for example, 1.6
                                                        // into " 1.60 ", which is placed before the
                                                        // attribute's translated name.
                                                        tooltip.remove(i);
                                                        tooltip.add(i, Component.m_237113_(String.format(" %.2f ", playerPatch.getModifiedAttackSpeed(cap, weaponSpeed))).m_7220_(Component.m_237115_(Attributes.f_22283_.m_22087_())));
                                                    } else if (argTranslatable.m_237508_().equals(Attributes.f_22281_.m_22087_())) {
                                                        float weaponDamage = (float) playerPatch.getWeaponAttribute(Attributes.f_22281_, stack);
                                                        float damageBonus = EnchantmentHelper.m_44833_(event.getItemStack(), MobType.f_21640_);
                                                        // The shown damage is getModifiedBaseDamage of the
                                                        // weapon value plus the m_44833_ enchantment bonus,
                                                        // formatted with ItemStack.f_41584_. This
                                                        // replacement line is set to dark green, while the
                                                        // speed line sets no color.
                                                        String damageFormat = ItemStack.f_41584_.format(playerPatch.getModifiedBaseDamage(weaponDamage) + damageBonus);
                                                        tooltip.remove(i);
                                                        tooltip.add(i, Component.m_237113_(String.format(" %s ", damageFormat)).m_7220_(Component.m_237115_(Attributes.f_22281_.m_22087_())).m_130940_(ChatFormatting.DARK_GREEN));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        Skill weaponInnateSkill = cap.getInnateSkill(playerPatch, event.getItemStack());
                        // When getInnateSkill returns null nothing is stored, so any earlier entry
                        // for the item stays.
                        if (weaponInnateSkill != null) {
                            List<Component> skillTooltip = weaponInnateSkill.getTooltipOnItem(event.getItemStack(), cap, playerPatch);
                            CodexSkillTooltipCache.store(event.getItemStack(), skillTooltip);
                        }
                    });
                }
        );
    }

    public static class CodexSkillTooltipCache {

        /**
         * Keyed by Item rather than by stack, so all stacks of one item share one entry.
         * WeakHashMap lets an entry go once its Item is no longer strongly referenced, and
         * synchronizedMap guards each single call.
         */
        public static final Map<Item, List<Component>> cache = Collections.synchronizedMap(new WeakHashMap<>());

        private static final int MAX_CACHE_SIZE = 1000;
        /**
         * 300000 ms is five minutes.
         */
        private static final long CACHE_DURATION_MS = 300000;

        public static void store(ItemStack stack, List<Component> tooltip) {
            // The size check runs before the insert, so at 1000 or more entries the map is emptied
            // first and the new entry starts a fresh cache. Only IInnateSkillCodex items are
            // stored, as a copy of the given list.
            if (cache.size() >= MAX_CACHE_SIZE) {
                clearOldEntries();
            }

            if (stack.m_41720_() instanceof IInnateSkillCodex) {
                cache.put(stack.m_41720_(), new ArrayList<>(tooltip));
            }
        }

        /**
         * Returns a fresh copy of the cached list, or the immutable List.of() when the item is not
         * an innate-skill codex or has no entry, so callers must not add to an empty result.
         */
        public static List<Component> get(ItemStack stack) {
            if (stack.m_41720_() instanceof IInnateSkillCodex) {
                List<Component> cached = cache.get(stack.m_41720_());
                return cached != null ? new ArrayList<>(cached) : List.of();
            }

            return List.of();
        }

        /**
         * The predicate is true for every entry, so removeIf over entrySet empties the whole map.
         */
        private static void clearOldEntries() {
            cache.entrySet().removeIf(entry ->
                    true
            );
        }

        /**
         * Clearing on logout means tooltips cached in one session are not served in the next.
         */
        @SubscribeEvent
        public static void onClientDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
            cache.clear();
        }

    }

}
