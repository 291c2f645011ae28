// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (not the real class): instead of pixels it
// records one readable line per draw call, at positions through its pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** Host: graphics for a frame; what the client's buffers draw (items, entities) lands here too. */
    public GuiGraphics(Minecraft minecraft) {
        minecraft.m_91269_().m_110104_().sendTo(drawn);
    }

    /** Host: the lines drawn so far, in order. */
    public List<String> drawn() {
        return drawn;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %s -> %s #%08X", at(x1, y1), at(x2, y2), color));
    }

    /** blit: a w x h region of the texture at u, v. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(String.format("blit %s at %s %dx%d", texture, at(x, y), width, height));
    }

    /** blit: the region u, v, regionWidth x regionHeight of a textureWidth x textureHeight texture stretched over width x height. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        drawn.add(String.format("blit %s at %s %dx%d", texture, at(x, y), width, height));
    }

    /** drawString */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(text.getString(), text.m_7532_().style(), x, y, color);
    }

    /** drawString, with shadow */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    /** drawString */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(text.plainText(), text.style(), x, y, color);
    }

    /** drawString, with shadow */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        return text(text, Style.f_131099_, x, y, color);
    }

    /** drawCenteredString: centred on x. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280430_(font, text, x - font.m_92852_(text) / 2, y, color);
    }

    /** renderItem: nothing for an empty stack. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            drawn.add("item " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + " at " + at(x, y));
        }
    }

    /** renderItemDecorations: the count (or the given text) when the count is not 1. */
    public void m_280302_(Font font, ItemStack stack, int x, int y, String countText) {
        if (!stack.m_41619_() && (stack.m_41613_() != 1 || countText != null)) {
            String count = countText == null ? String.valueOf(stack.m_41613_()) : countText;
            drawn.add("count \"" + count + "\" at " + at(x, y));
        }
    }

    /** enableScissor: drawing is clipped to this box (screen coordinates). */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        drawn.add(String.format("scissor %d,%d -> %d,%d", x1, y1, x2, y2));
    }

    /** disableScissor */
    public void m_280618_() {
        drawn.add("scissor off");
    }

    /** Host: Minecraft's renderTooltip: the lines shown in a tooltip box at x, y. */
    public void renderTooltip(Font font, List<Component> lines, int x, int y) {
        drawn.add("tooltip at " + at(x, y) + ": "
                + lines.stream().map(line -> "\"" + line.getString() + "\"").collect(Collectors.joining(" | ")));
    }

    private int text(String text, Style style, int x, int y, int color) {
        int rgb = style != null && style.m_131135_() != null ? style.m_131135_().m_131265_() : color;
        drawn.add(String.format("text \"%s\" at %s #%06X", text, at(x, y), rgb & 0xFFFFFF));
        return x + Font.width(text);
    }

    private String at(int x, int y) {
        Vector3f p = pose.matrix().transformPosition(new Vector3f(x, y, 0));
        return Math.round(p.x) + "," + Math.round(p.y);
    }
}
