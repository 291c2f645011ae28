/*
 * Turns rotation strings into float angles; a null string yields 0.
 */
package lannerix.sl.codex.math;

import java.util.Locale;

/// Named rotation angles in radians; a string is either one of the names or a plain float.
public enum SimplyRotations {
    DOWN(0.0f),
    /**
     * LEFT is π/2 and UP is π; RIGHT is -π/2, and the diagonals are ±π/4 and ±3π/4.
     */
    LEFT(1.5707964f),
    UP(3.1415927f),
    RIGHT(-1.5707964f),
    DOWN_LEFT(0.7853982f),
    UP_LEFT(2.3561945f),
    UP_RIGHT(-2.3561945f),
    DOWN_RIGHT(-0.7853982f);

    private final float value;

    SimplyRotations(float mathValue){
        this.value = mathValue;
    }
    public float toFloat(){
        return this.value;
    }

    public static float toFloat(String string){
        if (string == null) return 0.0f;

        return switch (string.toLowerCase(Locale.ROOT)) {
            case "down" -> DOWN.toFloat();
            case "up" -> UP.toFloat();
            case "left" -> LEFT.toFloat();
            case "right" -> RIGHT.toFloat();
            case "up_left" -> UP_LEFT.toFloat();
            case "up_right" -> UP_RIGHT.toFloat();
            case "down_left" -> DOWN_LEFT.toFloat();
            case "down_right" -> DOWN_RIGHT.toFloat();
            // Names match case-insensitively under Locale.ROOT, and anything else goes to
            // Float.parseFloat. So "Up_Left" gives 3π/4, "0.5" gives 0.5, and an unknown name
            // throws NumberFormatException.
            default -> Float.parseFloat(string);
        };
    }
}
