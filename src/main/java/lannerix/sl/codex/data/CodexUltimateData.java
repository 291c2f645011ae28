package lannerix.sl.codex.data;

import net.minecraft.network.chat.Component;

/**
 * <h3>CodexUltimateData</h3>
 * <p>
 * Represents the multi-part attributes layout for special active powers (e.g., Ultimates).
 * </p>
 *
 * @param Title       The formatted text title for the ultimate power.
 * @param SkillValue  The formatted skill value text.
 * @param Description Complete explanation details of the ultimate power.
 */
public record CodexUltimateData(Component Title, Component SkillValue, Component Description) {
}
