/*
 * Provides a clipped, scrollable widget area that subclasses fill by giving a content height and
 * drawing code. A press inside the bounds starts a drag that lasts until release, and both
 * dragging and the wheel shift scrollAmount through setScrollAmount, which clamps it. Each draw
 * clips to the bounds, fills a translucent backdrop, and calls drawPanel with the top moved up by
 * the scroll amount, then renderContents. The scroll bar is drawn only after clipping ends.
 */
package lannerix.sl.codex.screens.scroll;

import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public abstract class ScrollCodexPanel extends AbstractWidget {
    protected final Minecraft minecraft;
    /**
     * Pixels of content hidden above the top edge, kept between 0 and max(0, contentHeight -
     * height).
     */
    protected double scrollAmount = 0.0;
    protected boolean scrolling = false;

    public ScrollCodexPanel(Minecraft mc, int x, int y, int width, int height, int padding) {
        super(x, y, width, height, CommonComponents.f_237098_);
        this.minecraft = mc;
    }

    public abstract int getContentHeight();

    public void setScrollAmount(double amount) {
        // If the content fits, the upper bound is 0 and the amount pins to 0; content 300 in a
        // 100-high panel allows 0 to 200. The bound uses the content height at call time, so a
        // shrinking height leaves an old amount until the next call.
        this.scrollAmount = Mth.m_14008_(amount, 0.0, Math.max(0, getContentHeight() - this.f_93619_));
    }

    public double getScrollAmount() {
        return this.scrollAmount;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseX >= this.m_252754_() && mouseX < this.m_252754_() + this.f_93618_ &&
                mouseY >= this.m_252907_() && mouseY < this.m_252907_() + this.f_93619_;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A press inside the bounds, with any button number, starts dragging and consumes the
        // event.
        if (m_5953_(mouseX, mouseY)) {
            this.scrolling = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Cleared on any release, whether inside or outside the panel.
        this.scrolling = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.scrolling) {
            // A dragY of 5 lowers the scroll amount by 5, so the content follows the pointer.
            this.setScrollAmount(this.scrollAmount - dragY);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (m_5953_(mouseX, mouseY)) {
            // Each wheel unit moves 10 pixels, and a positive delta scrolls toward the top.
            this.setScrollAmount(this.scrollAmount - delta * 10);
            return true;
        }
        return false;
    }

    public abstract void drawPanel(GuiGraphics gg, int entryRight, int rowTop,
                                   Tesselator tesselator, int mouseX, int mouseY);

    @Override
    public void m_87963_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        enableScissor(gg);

        Tesselator tesselator = Tesselator.m_85913_();

        gg.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x66000000);

        // rowTop is the widget top minus the truncated scroll amount, so drawPanel lays out
        // content as if unscrolled and it shifts up as scrolling grows.
        drawPanel(gg, this.m_252754_() + this.f_93618_, this.m_252907_() - (int)this.scrollAmount, tesselator, mouseX, mouseY);

        renderContents(gg, mouseX, mouseY, partialTick);

        disableScissor(gg);

        // Drawn after the scissor is removed, so the bar is not clipped.
        renderScrollBar(gg);
    }

    protected void enableScissor(GuiGraphics gg) {
        gg.m_280588_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_);
    }

    protected void disableScissor(GuiGraphics gg) {
        gg.m_280618_();
    }

    protected void renderScrollBar(GuiGraphics gg) {
        int contentHeight = getContentHeight();
        if (contentHeight > this.f_93619_) {
            int scrollBarWidth = 4;
            int scrollBarX = this.m_252754_() + this.f_93618_ - scrollBarWidth - 2;

            // Bar length follows the visible fraction but is at least 20: height 100 with content
            // 400 gives 25.
            int scrollBarHeight = (int)(((float)this.f_93619_ / contentHeight) * this.f_93619_);
            scrollBarHeight = Math.max(20, scrollBarHeight);

            // The division is safe because this branch requires content taller than the widget;
            // with the example above, a scroll of 150 out of 300 places the bar 37 pixels down.
            int scrollBarY = this.m_252907_() + (int)(((float)this.scrollAmount / (contentHeight - this.f_93619_)) * (this.f_93619_ - scrollBarHeight));

            gg.m_280509_(scrollBarX + 5, scrollBarY, scrollBarX + scrollBarWidth - 3, scrollBarY + scrollBarHeight, 0xFFAAAAAA);
        }
    }

    /**
     * Clips only around the given runnable, with no backdrop and no scroll bar.
     */
    @Deprecated(forRemoval = true)
    public void renderContent(GuiGraphics gg, Runnable contentRenderer) {
        enableScissor(gg);

        contentRenderer.run();

        disableScissor(gg);
    }

    protected abstract void renderContents(GuiGraphics gg, int mouseX, int mouseY, float partialTick);


}
