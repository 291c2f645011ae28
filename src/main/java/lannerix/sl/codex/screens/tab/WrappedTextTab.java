/*
 * Draws lines supplied by a subclass through getLines, adding paragraphSpacing after each line
 * that isEndOfParagraph flags, and computes the matching height. Both renderContent and
 * getContentHeight call getLines and apply the same rule, skipping the gap after the final line.
 * The two therefore agree as long as getLines returns the same lines on each call.
 */
package lannerix.sl.codex.screens.tab;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public abstract class WrappedTextTab extends CodexTab {
    protected final int maxWidth;
    protected final int lineSpacing;
    protected final int paragraphSpacing;
    protected final Font font;

    public WrappedTextTab(int maxWidth, int lineSpacing, int paragraphSpacing, String tabName) {
        super(Component.m_237115_(tabName));
        this.maxWidth = maxWidth;
        this.lineSpacing = lineSpacing;
        this.paragraphSpacing = paragraphSpacing;
        this.font = Minecraft.m_91087_().f_91062_;
    }


    protected abstract List<FormattedCharSequence> getLines();

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        int lineY = y + 2;
        List<FormattedCharSequence> lines = getLines();

        for (int i = 0; i < lines.size(); i++) {
            FormattedCharSequence line = lines.get(i);

            gg.m_280649_(font, line, x, lineY, 0xCCCCCC, false);

            lineY += lineSpacing;

            // No gap follows the last line, which matches the loop bound in getContentHeight.
            if (i < lines.size() - 1 && isEndOfParagraph(line)) {
                lineY += paragraphSpacing;
            }
        }
    }

    @Override
    public int getContentHeight() {
        List<FormattedCharSequence> lines = getLines();

        // With 6 lines at spacing 10, two paragraph ends before the last line and paragraphSpacing
        // 5, the result is 60 + 10 + 15 = 85.
        int height = lines.size() * lineSpacing;
        for (int i = 0; i < lines.size() - 1; i++) {
            if (isEndOfParagraph(lines.get(i))) {
                height += paragraphSpacing;
            }
        }

        return height + 15;
    }

    protected boolean isEndOfParagraph(FormattedCharSequence line) {
        StringBuilder text = new StringBuilder();
        // Gathers the code points without their styles, so the tests below see plain text.
        line.m_13731_((index, style, codePoint) -> {
            text.appendCodePoint(codePoint);
            return true;
        });
        String lineText = text.toString();
        // Blank lines, lines ending in . ! or ?, and lines under 70% of maxWidth wide all count as
        // paragraph ends.
        return lineText.trim().isEmpty() || lineText.matches(".*[.!?]$") ||
                font.m_92724_(line) < maxWidth * 0.7;
    }
}
