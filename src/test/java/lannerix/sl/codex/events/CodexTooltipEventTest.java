/*
 * Checks the hint line codex items add at the end of their tooltips: its colour, the parts it
 * lists per kind, and when it is left out. The standard data and the Epic Fight flag are restored
 * after each test.
 */
package lannerix.sl.codex.events;

import static lannerix.sl.codex.TestGame.ARMOR;
import static lannerix.sl.codex.TestGame.AXE;
import static lannerix.sl.codex.TestGame.MAP;
import static lannerix.sl.codex.TestGame.PLAIN;
import static lannerix.sl.codex.TestGame.RING;
import static lannerix.sl.codex.TestGame.SWORD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.TestGame;

class CodexTooltipEventTest {

    @AfterEach
    void restore() {
        SLMCodex.isEpicFight = true;
        TestGame.reloadStandard();
    }

    /**
     * Returns the last tooltip line and asserts that the line before it is blank, which every
     * codex hint must have.
     */
    private static String hint(Item item) {
        List<String> lines = TestGame.tooltip(item);
        assertEquals("", lines.get(lines.size() - 2));
        return lines.get(lines.size() - 1);
    }

    @Test
    void aCodexTooltipEndsWithABlankLineAndTheDarkGreyHint() {
        // The hint is dark grey, 0x555555; the list then names every part the sword's data has.
        List<Component> lines = new ItemStack(SWORD).m_41651_(TestGame.MC.f_91074_, TooltipFlag.f_256752_);
        Component hint = lines.get(lines.size() - 1);
        assertEquals(0x555555, hint.m_7383_().m_131135_().m_131265_());
        assertEquals("Press [X] for weapon details: description, passives, skills, innate skill", hint(SWORD));
    }

    @Test
    void eachKindNamesThePartsPresentWithTheLastInItsFinalForm() {
        // Each kind names only the parts its data fills. The axe has none, so its hint ends at the
        // colon.
        assertEquals("Press [X] for armor details: description, passives", hint(ARMOR));
        assertEquals("Press [X] for item details: description", hint(MAP));
        assertEquals("Press [X] for curios details: description", hint(RING));
        assertEquals("Press [X] for weapon details:", hint(AXE));
    }

    @Test
    void anUnimplementedCodexGetsNoHint() {
        // PLAIN has no codex data, so its tooltip ends with its own line and no hint follows.
        List<String> lines = TestGame.tooltip(PLAIN);
        assertEquals("own hover text", lines.get(lines.size() - 1));
    }

    @Test
    void aWeaponWithNoOtherPartsNamesItsInnateSkillOnlyWithEpicFightAndTransferInnate() {
        // transferInnate alone lists the innate skill, but only while Epic Fight is marked
        // present.
        TestGame.reload("renderable_codex/axe", "{\"nameKey\": \"Axe\", \"itemType\": \"weapon\", \"transferInnate\": true}");
        assertEquals("Press [X] for weapon details: innate skill", hint(AXE));
        SLMCodex.isEpicFight = false;
        assertEquals("Press [X] for weapon details:", hint(AXE));
    }

    @Test
    void aCurioWithoutASlotGetsNoCuriosHint() {
        // The text "null" as the slot is treated as no slot, so the curios hint is left out.
        TestGame.reload("curios_codex/ring", "{\"nameKey\": \"Ring\", \"descriptionKey\": \"Warm.\", \"curiosSlot\": \"null\"}");
        assertFalse(hint(RING).contains("curios"));
    }
}
