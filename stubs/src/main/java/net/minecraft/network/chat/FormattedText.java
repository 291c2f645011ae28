// Stand-in for Minecraft's net.minecraft.network.chat.FormattedText (not the real class): text that can give
// its plain string.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
