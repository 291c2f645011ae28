/*
 * Flattens skill entries into one line list for WrappedTextTab: the constructor builds it once
 * through prepareLines, and getLines returns that cached list.
 */
package lannerix.sl.codex.screens.tabs.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.screens.tab.WrappedTextTab;

public class SkillsTab extends WrappedTextTab {
    private final List<CodexEntryData> skillsLines;
    private List<FormattedCharSequence> allLines;

    public SkillsTab(List<CodexEntryData> skillsLines, String tabName) {
        super(135, 9, 2, tabName);
        this.skillsLines = skillsLines;
        prepareLines();
    }

    private void prepareLines() {
        allLines = new ArrayList<>();
        // Each entry adds its title lines, its description lines and a single-space gap line, even
        // after the last entry; two entries with one-line titles and two-line descriptions give 8
        // lines.
        for (CodexEntryData entry : skillsLines) {
            allLines.addAll(font.m_92923_(entry.Title(), maxWidth));
            allLines.addAll(font.m_92923_(entry.Description(), maxWidth));
            allLines.add(Component.m_237113_(" ").m_7532_());
        }
    }

    @Override
    protected List<FormattedCharSequence> getLines() {return allLines;}
}
