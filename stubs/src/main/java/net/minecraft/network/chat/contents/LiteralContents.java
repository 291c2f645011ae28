// Stand-in for Minecraft's net.minecraft.network.chat.contents.LiteralContents (not the real class): a fixed text.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String text) implements ComponentContents {
}
