// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink (not the real class): takes a text's code
// points one by one with their styles.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {

    /** accept: answers false to stop. */
    boolean m_6411_(int index, Style style, int codePoint);
}
