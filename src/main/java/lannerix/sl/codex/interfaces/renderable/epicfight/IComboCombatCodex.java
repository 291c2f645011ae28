/*
 * Codex extension that exposes a list of combo entries.
 */
package lannerix.sl.codex.interfaces.renderable.epicfight;

import java.util.List;

import lannerix.sl.codex.data.json.renderable.JsonComboCodexData;
import lannerix.sl.codex.interfaces.core.ICodex;

public interface IComboCombatCodex extends ICodex {
    
    List<JsonComboCodexData> getComboArray();

    /**
     * Treats a null list the same as an empty one and returns false for both.
     */
    default boolean existComboArray(){
        return this.getComboArray() != null && !this.getComboArray().isEmpty();
    }

}
