/*
 * Tests the codex panels drawn beside the inventory screen: the tabs each item kind gets and their
 * titles, scrolling within tab content, wrapping and spacing of long text, and that a panel
 * without a stack draws nothing. Inventory indexes 0 to 3 open the sword, armor, map and ring
 * codexes. Checks read drawnText() through the TEXT pattern, which gives each text with its x and
 * y, and compare positions against getGuiLeft and getGuiTop.
 */
package lannerix.sl.codex.screens;

import static lannerix.sl.codex.TestGame.MC;
import static lannerix.sl.codex.TestGame.drawnText;
import static lannerix.sl.codex.TestGame.pressXOverInventory;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;

class CodexPanelTest {
    /**
     * Captures the quoted text and its x and y, which may be negative, so that a line reading text
     * "Blade" at 10,26 … becomes [Blade, 10, 26].
     */
    private static final Pattern TEXT = Pattern.compile("text \"(.*)\" at (-?\\d+),(-?\\d+) .*");

    @AfterEach
    void close() {
        MC.m_91152_(null);
        // Tests here reload their own data, so the standard set must come back for the next test.
        TestGame.reloadStandard();
    }

    /** Opens the codex of that inventory index. */
    private static AbstractContainerScreen<?> open(int index) {
        return (AbstractContainerScreen<?>) pressXOverInventory(index);
    }

    private static void clickTab(AbstractContainerScreen<?> screen, int tab) {
        // Tabs form a column at guiLeft - 184, 25 px apart from guiTop + 10, so tab 2 is at guiTop
        // + 60.
        MC.click(screen.getGuiLeft() - 184, screen.getGuiTop() + 10 + tab * 25);
    }

    /** The tab title drawn at the top of the panel. */
    private static String title(AbstractContainerScreen<?> screen) {
        // The title is the text drawn at y guiTop + 6; y is compared as a string because texts()
        // keeps all parts as strings.
        return texts().stream().filter(text -> text[2].equals(String.valueOf(screen.getGuiTop() + 6))).findFirst().orElseThrow()[0];
    }

    private static List<String[]> texts() {
        List<String[]> texts = new ArrayList<>();
        for (String line : drawnText()) {
            Matcher matcher = TEXT.matcher(line);
            if (matcher.matches()) {
                texts.add(new String[]{matcher.group(1), matcher.group(2), matcher.group(3)});
            }
        }
        return texts;
    }

    private static int yOf(String text) {
        // Takes the y of the first text that equals the argument exactly; it throws if that text
        // was not drawn.
        return Integer.parseInt(texts().stream().filter(t -> t[0].equals(text)).findFirst().orElseThrow()[2]);
    }

    @Test
    void theWeaponScreenShowsItsTabsInOrderAndTheButtonsSwitchThem() {
        AbstractContainerScreen<?> screen = open(0);
        List<String> first = drawnText();
        assertTrue(first.stream().anyMatch(line -> line.startsWith("text \"Blade\"")), first::toString);
        // The attack damage line is drawn with a leading space.
        assertTrue(first.stream().anyMatch(line -> line.startsWith("text \" 6 Attack Damage\"")), first::toString);
        // Once the codex is open, the "Press [X]" hint is no longer drawn.
        assertFalse(first.stream().anyMatch(line -> line.contains("Press [X]")), first::toString);
        assertTrue(MC.render().drawn().stream().anyMatch(line -> line.startsWith("item model test:sword FIXED")));

        List<String> titles = new ArrayList<>();
        for (int tab = 0; tab < 6; tab++) {
            clickTab(screen, tab);
            titles.add(title(screen));
        }
        assertEquals(List.of("Weapon", "Combat", "Lore", "Skills", "Passives", "Innate Skill"), titles);
        clickTab(screen, 2);
        assertTrue(drawnText().stream().anyMatch(line -> line.startsWith("text \"Lore of the blade.\"")));
    }

    @Test
    void wheelAndDragScrollWithinTheContentAndATabSwitchResetsTheScroll() {
        // This sword data has no combos; with it, tab 2 is Skills, while with the standard data
        // tab 2 is Lore.
        TestGame.reload("renderable_codex/sword", """
                {"nameKey": "Blade", "itemType": "weapon", "descriptionKey": "Lore.",
                 "activeSkills": [{"title": "One", "description": "1."}, {"title": "Two", "description": "2."},
                   {"title": "Three", "description": "3."}, {"title": "Four", "description": "4."},
                   {"title": "Five", "description": "5."}]}""");
        AbstractContainerScreen<?> screen = open(0);
        clickTab(screen, 2);
        assertEquals("Skills", title(screen));
        int top = yOf("One");
        int x = screen.getGuiLeft() - 100;
        int y = screen.getGuiTop() + 80;
        // Fifteen lines at 9 px, 2 px between them and 15 below give 178 px in a 136 px area: 42 px of scroll at most.
        MC.scroll(x, y, -1);
        // One wheel notch moves the content 10 px.
        assertEquals(top - 10, yOf("One"));
        // A large scroll stops at the 42 px maximum instead of moving 100 notches.
        MC.scroll(x, y, -100);
        assertEquals(top - 42, yOf("One"));
        // Scrolling back up stops at the top, offset 0.
        MC.scroll(x, y, 100);
        assertEquals(top, yOf("One"));
        // Dragging 20 px upward moves the content by the same 20 px, and drag reports that it was
        // handled.
        assertTrue(MC.drag(x, y, 0, -20));
        assertEquals(top - 20, yOf("One"));

        clickTab(screen, 1);
        // Leaving the tab and coming back puts the content at the top again.
        clickTab(screen, 2);
        assertEquals(top, yOf("One"));
    }

    @Test
    void aLongNameAndEveryLineBelowItScrollIntoViewInEachFirstTabAndTheCombatTab() {
        // Thirty words make a name too long for one line, so it must wrap.
        String name = "Word ".repeat(30).trim();
        TestGame.reload("renderable_codex/sword", """
                {"nameKey": "%s", "itemType": "weapon", "combos": [{"title": "%s", "description": "%s"}]}""".formatted(name, name, name),
                "armor_codex/armor", """
                {"nameKey": "%s", "armorSlot": "chest"}""".formatted(name),
                "renderable_codex/map", """
                {"nameKey": "%s", "itemType": "item"}""".formatted(name),
                "curios_codex/ring", """
                {"nameKey": "%s", "curiosSlot": "ring"}""".formatted(name));
        for (int index = 0; index < 5; index++) {
            // Indexes 0 to 3 check the first tab of the sword, armor, map and ring; index 4 opens
            // the sword again (4 % 4 = 0) and checks its Combat tab, whose combo carries the long
            // text.
            AbstractContainerScreen<?> screen = open(index % 4);
            if (index == 4) {
                clickTab(screen, 1);
            }
            MC.scroll(screen.getGuiLeft() - 100, screen.getGuiTop() + 80, -100);
            int left = screen.getGuiLeft();
            // Only texts with x between guiLeft - 170 and guiLeft are counted, so the panel's
            // lines are included and nothing drawn by the inventory; the largest y is the last
            // line.
            int bottom = texts().stream().filter(t -> Integer.parseInt(t[1]) > left - 170 && Integer.parseInt(t[1]) < left)
                    .mapToInt(t -> Integer.parseInt(t[2])).max().orElseThrow();
            // The last line, 9 px tall, must end within guiTop + 161 once scrolled fully down.
            assertTrue(bottom + 9 <= screen.getGuiTop() + 20 + 141, "screen " + index + ": last line at " + bottom);
        }
    }

    @Test
    void aPanelWithoutAStackDrawsNothingUntilItHasTabs() {
        GuiGraphics graphics = new GuiGraphics(MC);
        // Both panels are built with a null stack, and calling m_88315_ on them must add nothing
        // to the drawn list.
        new ArmorCodexPanel(0, 0, 165, 166, null, (IArmorCodex) TestGame.ARMOR).m_88315_(graphics, 0, 0, 0);
        new CuriosCodexPanel(0, 0, 165, 166, null, (ICuriosCodex) TestGame.RING).m_88315_(graphics, 0, 0, 0);
        assertEquals(List.of(), graphics.drawn());
    }

    @Test
    void theLoreTabSpacesOnlyAfterSentenceEndsAndShortLines() {
        // The \\n in the source becomes a JSON newline escape, so the lore is eight words and then
        // two short lines; the panel wraps the eight words as four and four.
        TestGame.reload("renderable_codex/map", """
                {"nameKey": "Map", "itemType": "item", "descriptionKey": "%s"}""".formatted("aaaa ".repeat(7) + "aaaa.\\naaaa\\nbbbb"));
        // Inventory index 2 is the map, and its tab 1 is Lore.
        clickTab(open(2), 1);
        // A full line, one ending in a full stop, a short one and the last: 9 px apart, 2 more after the second and third.
        assertEquals(9, yOf("aaaa aaaa aaaa aaaa.") - yOf("aaaa aaaa aaaa aaaa"));
        assertEquals(11, yOf("aaaa") - yOf("aaaa aaaa aaaa aaaa."));
        assertEquals(11, yOf("bbbb") - yOf("aaaa"));
    }

    @Test
    void theItemArmorAndCuriosScreensShowTheirOwnFirstTab() {
        // An item that is neither weapon, armor nor curio gets an Item first tab that draws its
        // model.
        AbstractContainerScreen<?> item = open(2);
        assertEquals("Item", title(item));
        assertTrue(MC.render().drawn().stream().anyMatch(line -> line.startsWith("item model test:map")));

        AbstractContainerScreen<?> armor = open(1);
        assertEquals("Armor", title(armor));
        // The armor tab shows an armor stand wearing the armor in its chest slot.
        assertTrue(MC.render().drawn().stream().anyMatch(line -> line.startsWith("entity ArmorStand") && line.contains("chest=test:armor")));
        clickTab(armor, 1);
        assertEquals("Lore", title(armor));

        AbstractContainerScreen<?> curios = open(3);
        assertEquals("Curios", title(curios));
        // The curios tab shows the dummy player with the ring in its ring curio slot.
        assertTrue(MC.render().drawn().stream().anyMatch(line -> line.startsWith("entity RemotePlayer") && line.contains("curio ring=test:ring")));
        clickTab(curios, 1);
        assertEquals("Lore", title(curios));
    }
}
