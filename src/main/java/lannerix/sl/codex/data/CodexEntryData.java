package lannerix.sl.codex.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * <h3>CodexEntryData</h3>
 * <p>
 * Represents an individual tip inside a descriptive list for an item.
 * Pairs a styled {@link Component} title with its body detail description.
 * </p>
 *
 * @param Title       The text header displayed above the description, styled with primary coloration.
 * @param Description The body paragraph text containing technical properties or behaviour details.
 */
public record CodexEntryData(Component Title, Component Description) {

    /**
     * Converts raw informational strings into a structured sequence of formatted codex entries.
     *
     * @param type        Target style scheme configurations.
     * @param title       The translation key referencing the entry title.
     * @param description The translation key referencing the entry description.
     * @param additional  The translation key referencing the additional note.
     * @return A layout list containing individual codex entries.
     */
    public static List<CodexEntryData> toItemCodexData(CodexDataType type, String title, String description, String additional) {

        // A fresh mutable list on each call, so callers may append to it.
        final var list = new ArrayList<CodexEntryData>();

        // Resolved once and shared by the title and the description.
        var titleColor = getTitleColor(type);

        // A null title or description becomes an empty component rather than being skipped, so the
        // first entry always exists. The title is bold in the type color and the description uses
        // the color alone.
        list.add(new CodexEntryData(title != null ? Component.m_237115_(title).m_130944_(titleColor, ChatFormatting.BOLD) : Component.m_237119_(),
                description != null ? Component.m_237115_(description).m_130940_(titleColor) : Component.m_237119_()));

        // The footnote becomes a second entry with an empty title, so the list holds one or two
        // entries.
        if (additional != null) {
            list.add(new CodexEntryData(Component.m_237119_(), Component.m_237115_(additional).m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC)));
        }

        return list;
    }

    /**
     * Retrieves a predefined thematic color mapping for a given item type configuration.
     *
     * @param type Configuration mapping ID.
     * @return A corresponding color scheme enum.
     */
    private static ChatFormatting getTitleColor(CodexDataType type) {
        // Every current constant has a case, so default is reached only by constants added later.
        // A null type throws NullPointerException from the switch.
        return switch (type) {
            case ULTIMATE -> ChatFormatting.DARK_PURPLE;
            case SKILL -> ChatFormatting.DARK_GREEN;
            case PASSIVE -> ChatFormatting.GREEN;
            default -> ChatFormatting.BLACK;
        };
    }


    /**
     * Converts a title key and prebuilt components into a structured sequence of formatted codex entries.
     *
     * @param type        Target style scheme configurations.
     * @param title       The translation key referencing the entry title.
     * @param description The prebuilt description component.
     * @param additional  The prebuilt additional note component; skipped when null or empty.
     * @return A layout list containing individual codex entries.
     */
    public static List<CodexEntryData> toItemCodexData(CodexDataType type, String title, Component description, Component additional) {

        final var list = new ArrayList<CodexEntryData>();

        var titleColor = getTitleColor(type);

        // The description is passed through unchanged and unstyled, and may be null.
        list.add(new CodexEntryData(title != null ? Component.m_237115_(title).m_130944_(titleColor, ChatFormatting.BOLD) : Component.m_237119_(),
                description));

        // Compared against a newly built empty component. Any note that is not equal to it by
        // Component.equals is kept as a second entry.
        if (additional != null && !additional.equals(Component.m_237119_())) {
            list.add(new CodexEntryData(Component.m_237119_(), additional));
        }

        return list;
    }

    /**
     * Enumeration representing the categories of the codex entry properties.
     */
    public enum CodexDataType {
        ULTIMATE, SKILL, PASSIVE
    }
}
