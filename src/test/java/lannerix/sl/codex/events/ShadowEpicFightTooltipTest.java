/*
 * Checks the tooltip the codex writes for items whose codex has transferInnate, which replaces
 * Epic Fight's own. It also checks the cache of each item's skill lines, which stores copies per
 * item and is emptied when the player logs out.
 */
package lannerix.sl.codex.events;

import static lannerix.sl.codex.TestGame.AXE;
import static lannerix.sl.codex.TestGame.PLAIN;
import static lannerix.sl.codex.TestGame.SWORD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;

class ShadowEpicFightTooltipTest {

    /**
     * Reads the cached skill lines for a stack's item as plain strings.
     */
    private static List<String> cached(ItemStack stack) {
        return ShadowEpicFightTooltip.CodexSkillTooltipCache.get(stack).stream().map(Component::getString).toList();
    }

    @Test
    void anInnateSkillCodexTooltipIsEditedOnceWithThePlayersValuesAndItsSkillCached() {
        ItemStack sword = new ItemStack(SWORD);
        // The sharpness enchantment shows that the damage line is computed from the player's
        // values with the enchantment included.
        sword.enchant("minecraft:sharpness", 1);
        List<String> lines = sword.m_41651_(TestGame.MC.f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // Epic Fight's own listener is suppressed: only the codex listener adds the capability's line.
        assertEquals(1, lines.stream().filter(line -> line.startsWith("Innate Skill")).count());
        // Rewritten from the player's values: speed to two decimals, damage with the enchantment bonus.
        assertTrue(lines.contains(" 1.60 Attack Speed"), lines::toString);
        assertTrue(lines.contains(" 7 Attack Damage"), lines::toString);
        // The cached lines are the skill's keys for test:rush. A fresh stack finds them, so
        // entries are keyed by item, not by stack instance.
        assertEquals(List.of("skill.test.rush", "skill.test.rush.tooltip"), cached(new ItemStack(SWORD)));
    }

    @Test
    void anItemWithoutTransferInnateKeepsEpicFightsOwnTooltip() {
        // Logging out first empties the cache, so entries left by an earlier test cannot affect
        // the check on AXE.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(TestGame.MC.f_91074_));
        List<String> lines = TestGame.tooltip(AXE);
        assertEquals(1, lines.stream().filter(line -> line.startsWith("Innate Skill")).count());
        // The axe has no transferInnate, so Epic Fight's line stays and nothing is cached for it.
        assertEquals(List.of(), cached(new ItemStack(AXE)));
    }

    @Test
    void theCacheKeepsACopyPerItemAndIsClearedOnLogout() {
        List<Component> tooltip = new ArrayList<>(List.of(Component.m_237113_("first")));
        // The list added after storing and the clear on the returned list both leave the cache at
        // "first". So store and get work on copies, and a stack of four matches the same entry as
        // one of one.
        ShadowEpicFightTooltip.CodexSkillTooltipCache.store(new ItemStack(PLAIN), tooltip);
        tooltip.add(Component.m_237113_("second"));
        ShadowEpicFightTooltip.CodexSkillTooltipCache.get(new ItemStack(PLAIN, 4)).clear();
        assertEquals(List.of("first"), cached(new ItemStack(PLAIN, 4)));

        // A logout event empties the cache for every item.
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(TestGame.MC.f_91074_));
        assertEquals(List.of(), cached(new ItemStack(PLAIN)));
    }
}
