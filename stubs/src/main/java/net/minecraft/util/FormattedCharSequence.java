// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (not the real class): a line of text ready
// to draw, kept as its plain text and its (main) style.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {

    String plainText();

    Style style();

    /** accept: hands each code point with its index and style to the sink until it answers false. */
    default boolean m_13731_(FormattedCharSink sink) {
        String text = plainText();
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (!sink.m_6411_(i, style(), text.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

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
