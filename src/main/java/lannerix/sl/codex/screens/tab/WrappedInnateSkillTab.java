/*
 * Renders a fixed list of styled components as word-wrapped white lines, one row every lineSpacing
 * pixels, and reports a height computed from the same wrapping at maxWidth.
 */
package lannerix.sl.codex.screens.tab;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class WrappedInnateSkillTab extends CodexTab {
    private final List<Component> styledLines;
    private final Font font;
    private final int maxWidth;
    private final int lineSpacing;

    public WrappedInnateSkillTab(List<Component> styledLines, String tabName,
                                 int maxWidth, int lineSpacing) {
        super(Component.m_237115_(tabName));
        this.styledLines = styledLines;
        this.font = Minecraft.m_91087_().f_91062_;
        this.maxWidth = maxWidth;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        int lineY = y + 2;
        for (Component line : styledLines) {
            // Each component is wrapped again on every draw, and a component that wraps to no
            // parts adds no rows.
            List<FormattedCharSequence> split = font.m_92923_(line, maxWidth);
            for (FormattedCharSequence part : split) {
                gg.m_280649_(font, part, x, lineY, 0xFFFFFF, false);
                lineY += lineSpacing;
            }

        }
    }

    @Override
    public int getContentHeight() {
        int lines = 0;
        for (Component line : styledLines) {
            lines += font.m_92923_(line, maxWidth).size();
        }
        // Rows are counted exactly as drawing produces them, so 5 rows at spacing 10 give 50 plus
        // a fixed 15, which is 65.
        return lines * lineSpacing + 15;
    }

}
