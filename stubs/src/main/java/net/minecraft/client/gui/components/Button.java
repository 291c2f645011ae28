// Stand-in for Minecraft's net.minecraft.client.gui.components.Button (not the real class): a widget that
// runs its OnPress when clicked and draws its message.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class Button extends AbstractWidget {
    /** DEFAULT_NARRATION: the message as it is. */
    public static final CreateNarration f_252438_ = Supplier::get;
    private static final ResourceLocation WIDGETS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/widgets.png");

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        // Narration is not produced here, so createNarration is not kept.
        this.onPress = onPress;
    }

    /** A click presses the button. */
    @Override
    protected void onClick(double mouseX, double mouseY) {
        onPress.onPress(this);
    }

    /** renderWidget: the button texture and the centred message. */
    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280411_(WIDGETS, m_252754_(), m_252907_(), m_5711_(), m_93694_(), 0, 66, 200, 20, 256, 256);
        int color = f_93623_ ? 0xFFFFFF : 0xA0A0A0;
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + m_5711_() / 2, m_252907_() + (m_93694_() - 8) / 2, color);
    }

    /** updateWidgetNarration: nothing is narrated here. */
    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }

    public interface OnPress {
        /** Host: Minecraft's onPress. */
        void onPress(Button button);
    }

    public interface CreateNarration {
        /** Host: Minecraft's createNarrationMessage. */
        MutableComponent createNarrationMessage(Supplier<MutableComponent> defaultNarration);
    }
}
