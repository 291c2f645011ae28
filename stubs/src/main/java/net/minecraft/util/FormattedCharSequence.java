// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real class): a line of text ready
// to draw, kept as its plain text and its (main) style.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {

    String plainText();

    Style style();

    static FormattedCharSequence of(String text, Style style) {
        return new FormattedCharSequence() {
            @Override
            public String plainText() {
                return text;
            }

            @Override
            public Style style() {
                return style;
            }
        };
    }
}
