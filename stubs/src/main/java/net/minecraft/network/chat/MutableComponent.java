// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (not the real class): the component
// class; getString resolves translations through Language and fills %s / %1$s with the args.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

public class MutableComponent implements Component {
    static final ComponentContents EMPTY_CONTENTS = new ComponentContents() {};
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents) {
        this(contents, new ArrayList<>(), Style.f_131099_);
    }

    private MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    /** append: adds a sibling. */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle: the given style laid over this one. */
    public MutableComponent m_130948_(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    /** withStyle(ChatFormatting). */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.style = this.style.m_131140_(formatting);
        return this;
    }

    /** withStyle(ChatFormatting...). */
    public MutableComponent m_130944_(ChatFormatting... formattings) {
        for (ChatFormatting formatting : formattings) {
            this.style = this.style.m_131140_(formatting);
        }
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder();
        if (contents instanceof LiteralContents literal) {
            text.append(literal.text());
        } else if (contents instanceof TranslatableContents translatable) {
            text.append(format(Language.getInstance().getOrDefault(translatable.m_237508_()), translatable.m_237523_()));
        }
        for (Component sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    /** Fills %s, %n$s and %% of a translation; a malformed pattern or a missing arg leaves it as written. */
    private static String format(String pattern, Object[] args) {
        Matcher matcher = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int last = 0;
        int next = 0;
        while (matcher.find()) {
            out.append(pattern, last, matcher.start());
            last = matcher.end();
            String type = matcher.group(2);
            if (type.equals("%")) {
                out.append('%');
                continue;
            }
            if (!type.equals("s")) return pattern;
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) return pattern;
            Object arg = args[index];
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }
        return out.append(pattern.substring(last)).toString();
    }

    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public ComponentContents m_214077_() {
        return contents;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(contents, new ArrayList<>(siblings), style);
    }

    @Override
    public FormattedCharSequence m_7532_() {
        // Unlike Minecraft, which keeps each sibling's own style and reorders bidirectional text,
        // this stub gives the whole text as one sequence carrying only this component's style.
        return FormattedCharSequence.of(getString(), style);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent other && contents.equals(other.contents)
                && siblings.equals(other.siblings) && style.equals(other.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contents, siblings, style);
    }
}
