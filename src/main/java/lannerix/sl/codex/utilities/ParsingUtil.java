/*
 * Turns color strings into chat text styles, trying a formatting name first and then a hex value,
 * and falling back to white.
 */
package lannerix.sl.codex.utilities;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

import lannerix.sl.library.logic.ExecutionStatement;

public class ParsingUtil {

    /**
     * Extracts a style for text
     * */
    public static Style extractStyle(String colorKey, boolean withBold) {
        // A null or empty key becomes white.
        String key = colorKey == null || colorKey.isEmpty() ? "FFFFFF" : colorKey;

        ChatFormatting formatting = ChatFormatting.m_126657_(key);
        if (formatting != null) {
            return Style.f_131099_.m_131140_(formatting).m_131136_(withBold);
        }

        // Reached only when the key is not a formatting name. For example, "#FF8800" yields
        // 0xFF8800, and unparsable text falls back to white.
        Integer color = parseHexColorSafe(key);
        if (color == null) color = 0xFFFFFF;

        return Style.f_131099_.m_178520_(color).m_131136_(withBold);
    }

    /**
     *
     * Parses a hex color value, or returns null if it is invalid
     * */
    public static Integer parseHexColorSafe(String input) {
        return ExecutionStatement.getOrDefault(
                ExecutionStatement.ErrorPolicy.IGNORE_ERROR,
                () -> {
                    // Removes "#" and lowercase "0x" anywhere in the string, then parses in base
                    // 16; a failed parse gives the null default.
                    return Integer.parseInt(input.replace("#", "")
                            .replace("0x", ""), 16);
                }, null
        );
    }
}
