// Stand-in for Minecraft's net.minecraft.util.Mth (not the real class): the two maths helpers the mod uses.
package net.minecraft.util;

public class Mth {

    /** clamp. */
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** ceil. */
    public static int m_14167_(float value) {
        int floor = (int) value;
        return value > floor ? floor + 1 : floor;
    }
}
