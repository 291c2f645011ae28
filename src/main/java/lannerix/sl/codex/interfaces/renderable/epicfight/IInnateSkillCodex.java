/*
 * Renderable codex extension with a flag for transferring the innate skill;
 * isUnImplementedInnateSkill returns its negation.
 */
package lannerix.sl.codex.interfaces.renderable.epicfight;

import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;

public interface IInnateSkillCodex extends IRenderableItemCodex {

    boolean transferInnateSkill();

    default boolean isUnImplementedInnateSkill(){
        return !this.transferInnateSkill();
    }

}
