// Stand-in for Minecraft's com.mojang.blaze3d.vertex.Tesselator (not the real class): the shared
// tesselator instance; nothing here builds vertices with it.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private Tesselator() {
    }

    /** getInstance */
    public static Tesselator m_85913_() {
        return INSTANCE;
    }
}
