/*
 * Tests the Combat tab of the weapon codex opened for inventory slot 0: stepping through combo
 * entries in both directions, keeping attack speed between 0.5 and 5.0, and playing the combo
 * animations on a dummy player. Each check parses the lines that MC.render().drawn() records, so
 * the helpers pick text, entity and fill lines out of those strings.
 */
package lannerix.sl.codex.screens;

import static lannerix.sl.codex.TestGame.MC;
import static lannerix.sl.codex.TestGame.drawnText;
import static lannerix.sl.codex.TestGame.pressXOverInventory;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.TestGame;
import lannerix.sl.codex.interfaces.renderable.epicfight.IComboCombatCodex;
import lannerix.sl.codex.screens.tabs.combat.AnimationCombatTab;

class AnimationCombatTabTest {
    private AbstractContainerScreen<?> screen;

    @BeforeEach
    void openCombatTab() {
        screen = (AbstractContainerScreen<?>) pressXOverInventory(0);
        // Uses the same tab-column formula as CodexPanelTest.clickTab: guiTop + 10 + 1 * 25 =
        // guiTop + 35, which is the second tab, Combat.
        MC.click(screen.getGuiLeft() - 184, screen.getGuiTop() + 35);
    }

    @AfterEach
    void close() {
        MC.m_91152_(null);
    }

    /** Clicks the tab's n-th button (next, previous, slower, faster) in its content area. */
    private void press(int button) {
        // Buttons sit 18 px apart starting at guiTop + 25, so button 3 (faster) is at guiTop + 79,
        // and x guiLeft - 31 lies in the content column.
        MC.click(screen.getGuiLeft() - 161 + 130, screen.getGuiTop() + 20 + 5 + button * 18);
    }

    private static boolean drawn(String text) {
        // The closing quote in the prefix means "First" matches only a line whose whole text is
        // First, not a longer text that begins with it.
        return drawnText().stream().anyMatch(line -> line.startsWith("text \"" + text + "\""));
    }

    private String entity() {
        // The dummy is the first entity drawn as RemotePlayer; orElseThrow fails the test if none
        // was drawn.
        return MC.render().drawn().stream().filter(line -> line.startsWith("entity RemotePlayer")).findFirst().orElseThrow();
    }

    /** The speed bar's coloured fill: its top edge. */
    private int barTop() {
        // Picks the fill spanning x 86 to 90 with its bottom at y 141, skipping the #FF222222
        // line, so that only the coloured part of the bar is left.
        String fill = MC.render().drawn().stream().filter(line -> line.startsWith("fill 86,") && line.contains("-> 90,141")
                && !line.endsWith("#FF222222")).findFirst().orElseThrow();
        // Splitting on spaces and commas turns "fill 86,72 -> 90,141 …" into [fill, 86, 72, …], so
        // index 2 is the top y.
        return Integer.parseInt(fill.split("[ ,]")[2]);
    }

    @Test
    void theCombatTabShowsTheComboAndTheButtonsStepThroughThemBothWays() {
        assertTrue(drawn("First") && drawn("One."));
        assertTrue(entity().contains("mainhand=test:sword offhand=test:shield"), entity());
        // The count is taken before the press so that exactly one added sound can be checked.
        int sounds = MC.m_91106_().played().size();
        press(0);
        assertTrue(drawn("Second"));
        assertEquals("minecraft:ui.button.click", lastSound());
        assertEquals(sounds + 1, MC.m_91106_().played().size());
        press(0);
        // From Second, two more presses go through Third and wrap back to First, so three entries
        // loop forward.
        press(0);
        assertTrue(drawn("First"));
        // Previous from First wraps round to the last entry, Third.
        press(1);
        assertTrue(drawn("Third"));
        // The drawn dummy follows the selected entry: Third shows no offhand item, while First
        // showed the shield.
        assertTrue(!entity().contains("offhand"), entity());
    }

    private static String lastSound() {
        List<SoundInstance> played = MC.m_91106_().played();
        return played.get(played.size() - 1).sound().getLocation().toString();
    }

    @Test
    void attackSpeedStaysWithinHalfToFive() {
        // At the item's own speed the fill starts lower, so one press of faster must move its top
        // upward.
        int itemSpeed = barTop();
        press(3);
        assertTrue(barTop() < itemSpeed);
        // 80 more presses are more than enough to reach the 5.0 cap, and 100 presses of slower
        // below reach the 0.5 floor.
        for (int i = 0; i < 80; i++) {
            press(3);
        }
        // 5.0 fills the whole 69 px bar from y 72.
        assertEquals(72, barTop());
        for (int i = 0; i < 100; i++) {
            press(2);
        }
        // 0.5 leaves it empty.
        assertEquals(141, barTop());
    }

    @Test
    void theSpeedButtonsOfATabBuiltWithoutAPlayerDoNothing() {
        LocalPlayer player = MC.f_91074_;
        // The LocalPlayer field is cleared only while the tab is built; the finally block restores
        // it even if the constructor throws, so later tests keep their player.
        MC.f_91074_ = null;
        AnimationCombatTab tab;
        try {
            tab = new AnimationCombatTab(new ItemStack(TestGame.SWORD), (IComboCombatCodex) TestGame.SWORD, "tab");
        } finally {
            MC.f_91074_ = player;
        }
        // These two clicks are in the tab's own coordinates, with no screen offset; the test
        // passes as long as neither call throws.
        tab.mouseClicked(126, 37, 0);
        tab.mouseClicked(126, 55, 0);
    }

    @Test
    void theComboAnimationsPlayInOrderOnTheDummyPlayer() {
        List<String> played = new ArrayList<>();
        // Twelve readings of the dummy's line are taken; the id after " animation " (11
        // characters, hence + 11) is recorded only when it differs from the last one, so
        // consecutive readings of the same animation count once.
        for (int frame = 0; frame < 12; frame++) {
            String line = entity();
            String animation = line.contains(" animation ") ? line.substring(line.indexOf(" animation ") + 11).split(" ")[0] : "";
            if (!animation.isEmpty() && (played.isEmpty() || !played.get(played.size() - 1).equals(animation))) {
                played.add(animation);
            }
        }
        // a1, a2 and then a1 again shows that the combo order is kept and starts over after its
        // last animation.
        assertEquals(List.of("test:a1", "test:a2", "test:a1"), played.subList(0, 3));
    }
}
