/*
 * Base contract for codex entries: implementations supply a name, description, passive list and
 * skill list, and the default methods turn those four values into presence checks.
 */
package lannerix.sl.codex.interfaces.core;

import java.util.List;

import net.minecraft.network.chat.Component;

import lannerix.sl.codex.data.CodexEntryData;

public interface ICodex {

    Component getName();

    Component getDescription();
    
    List<CodexEntryData> getPassives();
    
    List<CodexEntryData> getSkills();

    default boolean existName(){
        return this.getName() != null && !this.getName().getString().isEmpty();
    }

    default boolean existPassives(){
        return this.getPassives() != null && !this.getPassives().isEmpty();
    }

    default boolean existSkills(){
        return this.getSkills() != null && !this.getSkills().isEmpty();
    }
    default boolean existDescription(){
        return this.getDescription() != null && !this.getDescription().getString().isEmpty();
    }

    /**
     * Returns true only when all four checks fail, so an entry with nothing but a non-empty name
     * counts as implemented; each check treats null like empty, and the name and description count
     * as empty when getString() is empty.
     */
    default boolean isUnImplemented(){
        boolean passive = this.existPassives();
        boolean skills = this.existSkills();
        boolean description = this.existDescription();
        return !passive && !skills && !description && !this.existName();
    }

    
}
