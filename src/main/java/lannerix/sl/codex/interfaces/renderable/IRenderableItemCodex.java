/*
 * Codex contract for items drawn with a scale vector, a translation vector and a rotation, plus an
 * item type parsed from text.
 */
package lannerix.sl.codex.interfaces.renderable;

import java.util.Locale;

import net.minecraft.world.phys.Vec3;

import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.library.exceptions.OutrangePacketException;

public interface IRenderableItemCodex extends ICodex {

    Vec3 getScaleParam();

    Vec3 getTranslateParam();

    float getRotation();

    CodexItemType getItemType();

    /**
     * Returns false both when no scale is set and when it equals Vec3.f_82478_, so that value
     * reads as unset.
     */
    default boolean existScaleParam(){
        Vec3 v = this.getScaleParam();
        return v != null && !v.equals(Vec3.f_82478_);
    }

    default boolean existTranslateParam(){
        Vec3 v = this.getTranslateParam();
        return v != null && !v.equals(Vec3.f_82478_);
    }

    public static enum CodexItemType{
        ITEM,WEAPON,INVALID;

        /**
         * Matching ignores case under Locale.ROOT, so "Weapon" gives WEAPON; INVALID is never
         * returned, since null and any other text throw OutrangePacketException.
         */
        public static CodexItemType parseString(String string){
            if(string == null) throw new OutrangePacketException(
                    "The Codex ItemType value cannot be null or invalid;" +
                    " only [ITEM, WEAPON] are accepted... Its current value is: null");
            return switch (string.toLowerCase(Locale.ROOT)) {
                case "item" -> ITEM;
                case "weapon" -> WEAPON;
                default -> throw new OutrangePacketException(
                        "The Codex ItemType value cannot be null or invalid; " +
                        "only [ITEM, WEAPON] are accepted... Its current value is: " + string);
            };
        }

    }
}
