// Stand-in for Minecraft's net.minecraft.network.chat.CommonComponents (not the real class): shared components.
package net.minecraft.network.chat;

public class CommonComponents {
    /** EMPTY. */
    public static final Component f_237098_ = Component.m_237119_();
}
