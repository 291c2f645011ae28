/*
 * A weapon codex tab that hands its skill lines and tab name to the wrapped innate skill tab,
 * along with fixed arguments 135 and 11.
 */
package lannerix.sl.codex.screens.tabs.weapon;

import java.util.List;

import net.minecraft.network.chat.Component;

import lannerix.sl.codex.screens.tab.WrappedInnateSkillTab;

public class InnateSkillTab extends WrappedInnateSkillTab {
    public InnateSkillTab(List<Component> innateSkillsLines, String tabName) {
        super(innateSkillsLines, tabName, 135, 11);
    }
}
