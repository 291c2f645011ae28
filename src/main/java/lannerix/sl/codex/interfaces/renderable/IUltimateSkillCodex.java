/*
 * Renderable codex extension that lists ultimate skill data.
 */
package lannerix.sl.codex.interfaces.renderable;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import lannerix.sl.codex.data.CodexUltimateData;

public interface IUltimateSkillCodex extends IRenderableItemCodex{

    List<CodexUltimateData> getUltimateSkill();
    
    /**
     * The stack is not consulted; the result depends only on whether getUltimateSkill has entries.
     */
    default boolean existUltimateSkill(ItemStack stack){
        return !this.getUltimateSkill().isEmpty();
    }

}
