/*
 * Armor codex entry that keeps raw text and lists and builds display values from them on each
 * call. getName styles the translated nameKey with a named formatting or a hex colour, and
 * getDescription styles its key in dark green italics. The passive and skill lists expand through
 * CodexEntryData.toItemCodexData. getArmorSlot parses the slot string and rejects a slot for which
 * m_254934_ is false.
 */
package lannerix.sl.codex.jsoncodex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.EquipmentSlot;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.data.json.JsonCodexData;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.library.exceptions.OutrangePacketException;
import lannerix.sl.library.logic.ExecutionStatement;

public class JsonArmorCodexEntry implements IArmorCodex{

    private String nameKey;
    private String nameColorKey;
    private String descriptionKey;

    private String armorSlot;
    private int correctionFactor;
    private boolean overwritteTooltip;

    /**
     * Both lists start empty, so the getters return List.of() when nothing fills them; their null
     * checks cover a list set to null.
     */
    private List<JsonCodexData> passiveSkills = new ArrayList<>();
    private List<JsonCodexData> activeSkills  = new ArrayList<>();

    public boolean overWritteTooltip(){
        return this.overwritteTooltip;
    }

    @Override
    public Component getName() {
        String key = nameColorKey != null && !nameColorKey.isEmpty() ? nameColorKey : "FFFFFF";
        // When m_126657_ returns a formatting for the key, that formatting is used; otherwise the
        // key is read as hex, so "#FF8800" becomes 0xFF8800, and text that fails to parse, such as
        // "FFFFFFFF", which overflows int, falls back to 0xFFFFFF. Both branches apply
        // m_131136_(true).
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
        if (this.descriptionKey != null && !this.descriptionKey.isEmpty())
            return Component.m_237115_(this.descriptionKey).m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC);
        return Component.m_237119_();
    }

    @Override
    public List<CodexEntryData> getPassives() {
        if (passiveSkills == null || passiveSkills.isEmpty())
            return List.of();
        // Each JsonCodexData can expand to several entries; order follows the source list, and
        // Stream.toList returns an unmodifiable list.
        return this.passiveSkills.stream()
            .flatMap(data -> CodexEntryData.toItemCodexData(
                CodexEntryData.CodexDataType.PASSIVE, 
                data.title(), 
                data.description(), 
                data.additional()).stream())
            .toList();
    }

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

    @Override
    public EquipmentSlot getArmorSlot() {
        // The string is parsed again on every call; a slot for which m_254934_ is false makes this
        // call throw OutrangePacketException.
        EquipmentSlot parsedSlot = EquipmentSlot.m_20747_(this.armorSlot);
        if(!parsedSlot.m_254934_())
            throw new OutrangePacketException("[Armor Codex Json] The assigned armorSlot is not valid because it is not part of a reinforcement...");
        return parsedSlot;
    }

    @Override
    public int getCorrectionFactor() {
        return this.correctionFactor;
    }
}
