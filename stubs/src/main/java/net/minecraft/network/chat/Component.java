// Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real class): a text made of its own
// contents (literal or translatable), a style and sibling components; equal by contents, siblings and style.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {

    /** literal. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    /** translatable. */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    /** translatable with format args. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    /** empty. */
    static MutableComponent m_237119_() {
        return new MutableComponent(MutableComponent.EMPTY_CONTENTS);
    }

    /** The sibling components. */
    List<Component> m_7360_();

    /** The style. */
    Style m_7383_();

    /** The contents. */
    ComponentContents m_214077_();

    /** copy. */
    MutableComponent m_6881_();

    /** getVisualOrderText: the whole text as one sequence. */
    FormattedCharSequence m_7532_();
}
