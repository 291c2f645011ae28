/*
 * Appends a codex hint line to the tooltip of each implemented codex item. onItemTooltip runs at
 * LOWEST priority and collects which of description, passives and skills the codex has. It then
 * builds one dark-gray component: a header from getParsedCodex naming the bound key and the codex
 * kind, followed by content segments. buildCodexTooltip appends the collected segments with the
 * last one swapped for its .final translation. buildWeaponCodexTooltip handles weapons that have
 * none of the three sections and only appends a skill segment. The result is added after an empty
 * line at the end of the tooltip.
 */
package lannerix.sl.codex.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.interfaces.renderable.IUltimateSkillCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.library.config.SLLibraryConfigFile;
import lannerix.sl.library.logic.ExecutionStatement;

public class CodexTooltipEvent {

    /**
     * Created once, when the class loads, from the extendItemDetails binding, and reused as the
     * first argument of every header.
     */
    private static final Component KeyTooltip = CodexKeyBinding.extendItemDetails.m_90863_();

    /**
     * These segment constants are matched by reference in buildCodexTooltip, so codexElements must
     * hold these exact instances, not equal copies.
     */
    private static final Component ArmorSegment = Component.m_237115_("lazy_utilities.core.tooltip.armor");
    private static final Component WeaponSegment = Component.m_237115_("lazy_utilities.core.tooltip.weapon");
    private static final Component CuriosSegment = Component.m_237115_("lazy_utilities.core.tooltip.curios");
    private static final Component ItemSegment = Component.m_237115_("lazy_utilities.core.tooltip.item");

    private static final Component DescriptionSegment = Component.m_237115_("lazy_utilities.core.tooltip.description");
    private static final Component PassiveSegment = Component.m_237115_("lazy_utilities.core.tooltip.passives");
    private static final Component SkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.skills");
    private static final Component InnateSkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.innate_skill");
    private static final Component UltimateSkillSegment = Component.m_237115_("lazy_utilities.core.tooltip.ultimate_skill");
    /**
     * A .final variant replaces a segment when it is last in the list; for example,
     * DescriptionSegment becomes DescriptionFinalSegment.
     */
    private static final Component DescriptionFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.description.final");
    private static final Component PassiveFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.passives.final");
    private static final Component SkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.skills.final");

    private static final Component InnateSkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.innate_skill.final");

    private static final Component UltimateSkillFinalSegment = Component.m_237115_("lazy_utilities.core.tooltip.ultimate_skill.final");


    /**
     * Formats the lazy_utilities.core.tooltip translation with the key text and the kind segment
     * as its two arguments and colors it dark gray. The switch expression covers every
     * SegmentType, so adding a constant requires a case here.
     */
    private static Component getParsedCodex(SegmentType segmentType) {
        return switch (segmentType) {
            case ITEM -> Component.m_237110_("lazy_utilities.core.tooltip", KeyTooltip, ItemSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case ARMOR -> Component.m_237110_("lazy_utilities.core.tooltip", KeyTooltip, ArmorSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case CURIOS -> Component.m_237110_("lazy_utilities.core.tooltip", KeyTooltip, CuriosSegment).m_130940_(ChatFormatting.DARK_GRAY);
            case WEAPON -> Component.m_237110_("lazy_utilities.core.tooltip", KeyTooltip, WeaponSegment).m_130940_(ChatFormatting.DARK_GRAY);
        };
    }

    private enum SegmentType {
        ARMOR,
        WEAPON,
        CURIOS,
        ITEM
    }

    /**
     * LOWEST priority makes this handler run after listeners of higher priority on the same event
     * have run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemTooltip(ItemTooltipEvent event) {
        ExecutionStatement.runConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                () -> {
                    if (event == null)
                        return;

                    // Tooltips built with no entity get no codex line.
                    if (event.getEntity() == null)
                        return;

                    final ItemStack stack = event.getItemStack();
                    final Item item = stack.m_41720_();

                    if (!(item instanceof ICodex baseCodex))
                        return;

                    if (baseCodex.isUnImplemented())
                        return;

                    final List<Component> tooltips = event.getToolTip();
                    final List<Component> codexElements = new ArrayList<>();
                    // finalTooltip starts as an empty dark-gray literal; every header and segment
                    // is passed to its m_7220_.
                    MutableComponent finalTooltip = Component.m_237113_("").m_130940_(ChatFormatting.DARK_GRAY);
                    // Counts how many of description, passives and skills exist, from 0 to 3,
                    // while codexElements gets the matching segments in that fixed order. Only the
                    // weapon branch reads the count, and only to test for zero.
                    int implementationLevel = 0;

                    // Codex Descriptions, passives, and skills
                    if (baseCodex.existDescription()) {
                        implementationLevel++;
                        codexElements.add(DescriptionSegment);
                    }
                    if (baseCodex.existPassives()) {
                        implementationLevel++;
                        codexElements.add(PassiveSegment);
                    }
                    if (baseCodex.existSkills()) {
                        implementationLevel++;
                        codexElements.add(SkillSegment);
                    }

                    // The kinds are tried in the order armor, curios, renderable, and only the
                    // first match is used, so a codex that is both armor and curios shows the
                    // armor header.
                    if (baseCodex instanceof IArmorCodex) {
                        finalTooltip.m_7220_(getParsedCodex(SegmentType.ARMOR));
                        buildCodexTooltip(finalTooltip, codexElements);
                    } else if (baseCodex instanceof ICuriosCodex curiosCodex && !Objects.equals(curiosCodex.curiosSlot(), "null")) {
                        finalTooltip.m_7220_(getParsedCodex(SegmentType.CURIOS));
                        buildCodexTooltip(finalTooltip, codexElements);
                    } else if (baseCodex instanceof IRenderableItemCodex renderableItem) {
                        IRenderableItemCodex.CodexItemType codexItemType = renderableItem.getItemType();
                        switch (codexItemType) {
                            case WEAPON -> {
                                finalTooltip.m_7220_(getParsedCodex(SegmentType.WEAPON));
                                // A weapon with none of the three sections skips the list and
                                // shows only its skill segment. Otherwise a skill final segment is
                                // added last to the list. For example, a codex with a description
                                // and skills that implements IInnateSkillCodex gives the list
                                // [Description, Skill, InnateSkillFinal], rendered as
                                // DescriptionSegment, SkillSegment, InnateSkillFinalSegment.
                                if (implementationLevel == 0) {
                                    buildWeaponCodexTooltip(stack, renderableItem, finalTooltip);
                                } else {
                                    // IUltimateSkillCodex is tested first, so a codex implementing
                                    // both skill interfaces shows the ultimate segment.
                                    if (renderableItem instanceof IUltimateSkillCodex) {
                                        codexElements.add(UltimateSkillFinalSegment);
                                    } else if (renderableItem instanceof IInnateSkillCodex) {
                                        codexElements.add(InnateSkillFinalSegment);
                                    }
                                    buildCodexTooltip(finalTooltip, codexElements);
                                }
                            }

                            case ITEM -> {
                                finalTooltip.m_7220_(getParsedCodex(SegmentType.ITEM));
                                buildCodexTooltip(finalTooltip, codexElements);
                            }
                        }
                    }
                    // Both lines are added once the codex checks pass, even when no branch matched
                    // and finalTooltip holds no text.
                    tooltips.add(Component.m_237113_(""));
                    tooltips.add(finalTooltip);
                }
        );
    }

    /**
     * Appends every element but the last unchanged and maps the last one, by reference, to its
     * .final form; the two skill final segments map to themselves. For example, [Passive, Skill]
     * gives PassiveSegment then SkillFinalSegment, and [Description] gives
     * DescriptionFinalSegment. An empty list adds nothing, and a last element outside the five
     * cases is dropped.
     */
    private static void buildCodexTooltip(MutableComponent finalTooltip, List<Component> codexElements) {
        if (!codexElements.isEmpty()) {
            for (int i = 0; i < codexElements.size(); i++) {
                final boolean isLastCodexElement = (i == codexElements.size() - 1);
                if (!isLastCodexElement) {
                    finalTooltip.m_7220_(codexElements.get(i));
                } else {
                    if (codexElements.get(i) == DescriptionSegment) {
                        finalTooltip.m_7220_(DescriptionFinalSegment);
                    } else if (codexElements.get(i) == PassiveSegment) {
                        finalTooltip.m_7220_(PassiveFinalSegment);
                    } else if (codexElements.get(i) == SkillSegment) {
                        finalTooltip.m_7220_(SkillFinalSegment);
                    } else if (codexElements.get(i) == InnateSkillFinalSegment) {
                        finalTooltip.m_7220_(InnateSkillFinalSegment);
                    } else if (codexElements.get(i) == UltimateSkillFinalSegment) {
                        finalTooltip.m_7220_(UltimateSkillFinalSegment);
                    }
                }
            }
        }
    }

    /**
     * The caller passes the stack's item as codex, so the test on the stack's item and the tests
     * on codex look at the same object.
     */
    private static void buildWeaponCodexTooltip(ItemStack stack, IRenderableItemCodex codex, MutableComponent finalTooltip) {
        // An innate-skill codex gets its skill segment only when its innate skill is implemented
        // and SLMCodex.isEpicFight is true.
        if (stack.m_41720_() instanceof IInnateSkillCodex efCodex) {
            if (efCodex.isUnImplementedInnateSkill() || !SLMCodex.isEpicFight)
                return;
        }
        // Only the plain, non-final skill segment is appended, with the ultimate one taking
        // precedence; a weapon codex implementing neither interface keeps just its header.
        if (codex instanceof IUltimateSkillCodex) {
            finalTooltip.m_7220_(UltimateSkillSegment);
        } else if (codex instanceof IInnateSkillCodex) {
            finalTooltip.m_7220_(InnateSkillSegment);
        }
    }
}
