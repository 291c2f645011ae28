/*
 * Renderable codex entry that keeps raw values and offers the method names of
 * IRenderableItemCodex, IInnateSkillCodex and IComboCombatCodex without implementing those
 * interfaces. Scale and translation lists become vectors through MathConverters.toVec3, and the
 * rotation text becomes a float through SimplyRotations.toFloat. itemType goes through
 * CodexItemType.parseString, which throws on missing or unknown text. The passive and skill
 * getters take an ItemStack because they format descriptions and additional text against it.
 */
package lannerix.sl.codex.jsoncodex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import lannerix.sl.codex.data.CodexEntryData;
import lannerix.sl.codex.data.json.JsonCodexData;
import lannerix.sl.codex.data.json.renderable.JsonComboCodexData;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.math.SimplyRotations;
import lannerix.sl.library.data.MathConverters;
import lannerix.sl.library.logic.ExecutionStatement;

public class JsonRenderableCodexEntry {

    private String nameKey;
    private String nameColorKey;
    private String descriptionKey;
    private boolean overwritteTooltip;

    /**
     * Both lists start empty, so the stack-aware getters return List.of() when nothing fills them.
     */
    private List<JsonCodexData> passiveSkills = new ArrayList<>();
    private List<JsonCodexData> activeSkills  = new ArrayList<>();

    private List<Double> scale;
    private List<Double> translate;
    private String rotation;
    private String itemType;
    private boolean transferInnate;

    private List<JsonComboCodexData> combos = new ArrayList<>();

    public boolean overWritteTooltip(){
        return this.overwritteTooltip;
    }

    public Component getName() {
        // Uses the same colour rule as the other entries: "FFFFFF" by default, a named formatting
        // when m_126657_ finds one, and otherwise hex parsing with 0xFFFFFF when parsing fails.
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

    public Component getDescription() {
        if (this.descriptionKey != null && !this.descriptionKey.isEmpty())
            return Component.m_237115_(this.descriptionKey).m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.ITALIC);
        return Component.m_237119_();
    }

    public Vec3 getScaleParam(){
        return MathConverters.toVec3(this.scale);
    }

    public Vec3 getTranslateParam(){
        return MathConverters.toVec3(this.translate);
    }

    public float getRotation(){
        return SimplyRotations.toFloat(this.rotation);
    }

    /**
     * The text is parsed on every call, so an itemType that is null or is neither "item" nor
     * "weapon" (ignoring case) makes this call throw OutrangePacketException.
     */
    public IRenderableItemCodex.CodexItemType getItemType(){
        return IRenderableItemCodex.CodexItemType.parseString(this.itemType);
    }

    /**
     * Unlike the other entries, the description and additional text come from
     * getFormattedDescription and getFormattedAdditional with the given stack; passives use GREEN
     * and skills use DARK_GREEN.
     */
    public List<CodexEntryData> getPassives(ItemStack stack) {
        if (passiveSkills == null || passiveSkills.isEmpty())
            return List.of();
        return this.passiveSkills.stream()
            .flatMap(data -> CodexEntryData.toItemCodexData(
                CodexEntryData.CodexDataType.PASSIVE, 
                data.title(), 
                data.getFormattedDescription(ChatFormatting.GREEN, stack), 
                data.getFormattedAdditional(stack)).stream())
            .toList();
    }

    public List<CodexEntryData> getSkills(ItemStack stack) {
        if (activeSkills == null || activeSkills.isEmpty())
            return List.of();
        return this.activeSkills.stream()
            .flatMap(data -> CodexEntryData.toItemCodexData(
                CodexEntryData.CodexDataType.SKILL, 
                data.title(), 
                data.getFormattedDescription(ChatFormatting.DARK_GREEN, stack), 
                data.getFormattedAdditional(stack)).stream())
            .toList();
    }

    public boolean transferInnateSkill(){return this.transferInnate;}

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show up in this
     * entry; it starts as an empty list.
     */
    public List<JsonComboCodexData> getComboArray(){
        return this.combos;
    }
}
