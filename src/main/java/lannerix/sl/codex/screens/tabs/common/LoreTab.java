/*
 * Holds one lore component as lines computed once at construction and returns them unchanged from
 * getLines for WrappedTextTab.
 */
package lannerix.sl.codex.screens.tabs.common;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

import lannerix.sl.codex.screens.tab.WrappedTextTab;

public class LoreTab extends WrappedTextTab {
    private final List<FormattedCharSequence> wrappedText;

    public LoreTab(Component lore, String tabName) {
        super(135, 9, 2, tabName);
        // This runs after super(...) returns, so font and maxWidth are whatever that constructor
        // left.
        this.wrappedText = font.m_92923_(lore, maxWidth);
    }

    @Override
    protected List<FormattedCharSequence> getLines() {return wrappedText;}
}
