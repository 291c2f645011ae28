/*
 * Curios codex entry that keeps raw text and lists. getName styles the translated nameKey with a
 * named formatting or a hex colour, and getDescription styles its key in dark green italics. The
 * passive and skill lists expand through CodexEntryData.toItemCodexData, and the curios slot
 * string is returned as stored.
 */
package lannerix.sl.codex.jsoncodex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.data.json.JsonCodexData;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.library.logic.ExecutionStatement;

public class JsonCuriosCodexEntry implements ICuriosCodex {

    private String nameKey;
    private String nameColorKey;
    private String descriptionKey;

    private String curiosSlot;
    private boolean overwritteTooltip;

    /**
     * Both lists start empty, so the getters return List.of() when nothing fills them.
     */
    private List<JsonCodexData> passiveSkills = new ArrayList<>();
    private List<JsonCodexData> activeSkills  = new ArrayList<>();


    public boolean overWritteTooltip(){
        return this.overwritteTooltip;
    }

    @Override
    public String curiosSlot(){ return curiosSlot; }

    @Override
    public Component getName() {
        // A missing or empty colour key becomes "FFFFFF". If m_126657_ gives no formatting, the
        // key is read as hex after "#" and "0x" are removed, so "0x00FF00" gives 0x00FF00; text
        // that cannot be parsed gives 0xFFFFFF.
        String key = nameColorKey != null && !nameColorKey.isEmpty() ? nameColorKey : "FFFFFF";
        ChatFormatting formatting = ChatFormatting.m_126657_(key);
        Style style;
        if (formatting != null) {
            style = Style.f_131099_.m_131140_(formatting).m_131136_(true);
        } else {
            Integer color = parseHexColorSafe(key);
            if (color == null) color = 0xFFFFFF;
            style = Style.f_131099_.m_178520_(color).m_131136_(true);
        }
        return Component.m_237115_(nameKey).m_130948_(style);
    }


    // Returns null when the input is not a valid hex colour.
    private Integer parseHexColorSafe(String input) {
        return ExecutionStatement.getOrDefault(ExecutionStatement.ErrorPolicy.IGNORE_ERROR, () -> {
            return Integer.parseInt(input.replace("#", "").replace("0x",""), 16);
        }, null);
    }

    @Override
    public Component getDescription() {
        // With no key set, the result is Component.m_237119_ rather than a translation of a null
        // or empty key.
        if (this.descriptionKey != null && !this.descriptionKey.isEmpty())
            return Component.m_237115_(this.descriptionKey).m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC);
        return Component.m_237119_();
    }

    @Override
    public List<CodexEntryData> getPassives() {
        if (passiveSkills == null || passiveSkills.isEmpty())
            return List.of();
        return this.passiveSkills.stream()
            .flatMap(data -> CodexEntryData.toItemCodexData(
                CodexEntryData.CodexDataType.PASSIVE, 
                data.title(), 
                data.description(), 
                data.additional()).stream())
            .toList();
    }

    /**
     * Expands entries the same way as getPassives but tags them SKILL; the title, description and
     * additional text pass through unformatted.
     */
    @Override
    public List<CodexEntryData> getSkills() {
        if (activeSkills == null || activeSkills.isEmpty())
            return List.of();
        return this.activeSkills.stream()
            .flatMap(data -> CodexEntryData.toItemCodexData(
                CodexEntryData.CodexDataType.SKILL, 
                data.title(), 
                data.description(), 
                data.additional()).stream())
            .toList();
    }

}
