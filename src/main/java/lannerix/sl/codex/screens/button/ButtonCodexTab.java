/*
 * Draws a tab-style button. It picks one of three textures from its own selected flag and the
 * inherited f_93623_ and m_198029_ checks, then centres its label in a colour chosen from the same
 * flags. The flag changes only through the constructor and setSelected, so nothing here clears it
 * on sibling tabs.
 */
package lannerix.sl.codex.screens.button;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class ButtonCodexTab extends Button {

    /**
     * Set by the constructor and by setSelected, and it takes priority over the m_198029_ check
     * when the texture is chosen.
     */
    private boolean selected;

    private static final ResourceLocation BUTTON_DEFAULT = ResourceLocation.fromNamespaceAndPath("slm_codex", "textures/gui/button_default.png");
    private static final ResourceLocation BUTTON_HELD = ResourceLocation.fromNamespaceAndPath("slm_codex", "textures/gui/button_held.png");
    private static final ResourceLocation BUTTON_SELECTED = ResourceLocation.fromNamespaceAndPath("slm_codex", "textures/gui/button_selected.png");

    public ButtonCodexTab(int x, int y, int width, int height, Component title, OnPress onPress, boolean selected) {
        super(x, y, width, height, title, onPress, Button.f_252438_);
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Font font = minecraft.f_91062_;

        ResourceLocation texture;
        // The f_93623_ check comes first, so when it is false a selected tab still gets the
        // default texture, and selected then wins over m_198029_.
        if (!this.f_93623_) {
            texture = BUTTON_DEFAULT;
        } else if (selected) {
            texture = BUTTON_SELECTED;
        } else if (this.m_198029_()) {
            texture = BUTTON_HELD;
        } else {
            texture = BUTTON_DEFAULT;
        }
        // The source region is 20 by 20 within a 20 by 20 texture, so the whole image is stretched
        // to the button's width and height.
        gg.m_280411_(texture, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(), 0, 0, 20, 20, 20, 20);

        int textColor = this.f_93623_ ? (selected ? 0xFFFF00 : 0xFFFFFF) : 0xA0A0A0;
        // The text is centred on the button's middle x, and y is offset by (height - 8) / 2, so a
        // 20-high button puts the text top 6 pixels down.
        gg.m_280653_(font, this.m_6035_(), this.m_252754_() + this.m_5711_() / 2, this.m_252907_() + (this.m_93694_() - 8) / 2, textColor);
    }

}
