// Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real class): a fixed-advance font
// (6 px a character, 4 px a space, lines 9 px high) that measures and word-wraps text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** Host: a font with the fixed advances above. */
    public Font() {
    }

    /** width */
    public int m_92852_(FormattedText text) {
        return width(text.getString());
    }

    /** width */
    public int m_92724_(FormattedCharSequence text) {
        return width(text.plainText());
    }

    /** split: the text in lines at most maxWidth wide, broken at spaces (a longer word is cut) and at "\n". */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        Style style = text instanceof Component component ? component.m_7532_().style() : Style.f_131099_;
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            int start = 0;
            while (true) {
                int end = start;
                int lineWidth = 0;
                while (end < paragraph.length() && lineWidth + advance(paragraph.charAt(end)) <= maxWidth) {
                    lineWidth += advance(paragraph.charAt(end));
                    end++;
                }
                if (end >= paragraph.length()) {
                    lines.add(FormattedCharSequence.of(paragraph.substring(start), style));
                    break;
                }
                int space = paragraph.lastIndexOf(' ', end);
                if (space > start) {
                    lines.add(FormattedCharSequence.of(paragraph.substring(start, space), style));
                    start = space + 1;
                } else if (space == start) {
                    start++;
                } else {
                    end = Math.max(end, start + 1);
                    lines.add(FormattedCharSequence.of(paragraph.substring(start, end), style));
                    start = end;
                }
            }
        }
        return lines;
    }

    static int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    private static int advance(char c) {
        return c == ' ' ? 4 : 6;
    }
}
