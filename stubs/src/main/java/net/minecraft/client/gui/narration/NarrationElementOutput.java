// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput (not the real class):
// where a widget would put its screen-reader text; nothing is narrated here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
