// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents (not the real class): what a component
// holds itself (literal text or a translation), before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
}
