/*
 * Builds a codex tab for one weapon: a rotated and scaled render of the item, its name wrapped and
 * centered, a divider, and then its tooltip lines. The constructor takes the tooltip once and
 * keeps it in attributeLines, so later changes to the stack or player do not show. renderContent
 * lays everything out from top to bottom starting at y. getContentHeight works out the height from
 * the same spacing.
 */
package lannerix.sl.codex.screens.tabs.weapon;

import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

import lannerix.sl.codex.screens.tab.CodexTab;

/**
 * <p> Shows a basic interface for weapons </p>
 */
public class WeaponAttributesTab extends CodexTab {

    private final ItemStack stack;
    private final List<FormattedCharSequence> attributeLines;
    /**
     * Wrap width for the tooltip lines. The name wraps at 10 less than this, and the divider ends
     * 5 short of it.
     */
    private final int maxWidth = 135;
    private float rotationAngle = 0.0F;
    private final Component itemName;

    /**
     * Rotation in radians, passed to Axis.f_252403_ before the item is scaled.
     */
    private final float zpRads;

    /**
     * Added per axis to the base scale of 24, so a scale of (8, 8, 8) gives 32.
     */
    private final Vec3 scaleParam;
    /**
     * Added per axis to the base position of x + 60, y + 42 and depth 150.
     */
    private final Vec3 translateParam;

    public WeaponAttributesTab(ItemStack stack, Component itemName, String tabName, @Nullable Vec3 scaleParam, @Nullable Vec3 translateParam, float ZPRads) {
        super(Component.m_237115_(tabName));
        this.stack = stack.m_41777_();
        this.itemName = itemName;
        // This must come after this.stack is assigned, since extractAttributeLines reads it.
        this.attributeLines = extractAttributeLines();
        this.scaleParam = scaleParam == null ? Vec3.f_82478_ : scaleParam;
        this.translateParam = translateParam == null ? Vec3.f_82478_ : translateParam;
        this.zpRads = ZPRads;
    }

    private List<FormattedCharSequence> extractAttributeLines() {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        List<FormattedCharSequence> lines = new ArrayList<>();

        List<Component> tooltip = stack.m_41651_(mc.f_91074_, TooltipFlag.Default.f_256752_);

        // The loop starts at 1, which skips the tooltip's first line; the name is drawn separately
        // from itemName. Comment lines are dropped, and each remaining line may wrap into several.
        for (int i = 1; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);

            if (isCommentLine(line)) {
                continue;
            }

            lines.addAll(font.m_92923_(line, maxWidth));
        }

        return lines;
    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;

        renderItemAsInGUI(gg, stack, x, y);

        // The item sits around y + 42, so the text starts 62 below y.
        int offsetY = y + 47 + 15;

        List<FormattedCharSequence> wrappedName = font.m_92923_(this.itemName, maxWidth - 10);
        for (FormattedCharSequence line : wrappedName) {
            int lineWidth = font.m_92724_(line);
            // Each name line is centered on x + 60, the item's horizontal center. For example, a
            // 40-pixel line starts at x + 40.
            int adjustedX = x + 60 - (lineWidth / 2);
            gg.m_280649_( font, line, adjustedX, offsetY, 0xFFFFFF,false);
            offsetY += 10;
        }

        // Draws a one-pixel-high divider from x to x + 130.
        gg.m_280509_(x, offsetY, x + maxWidth - 5, offsetY + 1, 0xFF666666);
        offsetY += 8;

        for (FormattedCharSequence line : attributeLines) {
            gg.m_280649_(font, line, x, offsetY, 0xCCCCCC,false);
            offsetY += 10;
        }
    }

    /**
     * Renders the item using GuiGraphics and PoseStack
     */
    private void renderItemAsInGUI(GuiGraphics gg, ItemStack stack, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        // It returns before the pose is pushed, so push and pop stay paired; the render call also
        // needs this level.
        if (mc.f_91073_ == null) return;

        gg.m_280168_().m_85836_();
        gg.m_280168_().m_85837_((x + 60 + translateParam.f_82479_), (y + 47 - 5 + translateParam.f_82480_), 150 + translateParam.f_82481_);

        gg.m_280168_().m_252781_(Axis.f_252403_.m_252961_(zpRads));
        // The order is translate, rotate, then scale, so the item is scaled and turned about its
        // own center at the translated point.
        gg.m_280168_().m_85841_((float) (24 + scaleParam.f_82479_), (float) (24 + scaleParam.f_82480_), (float) (24 + scaleParam.f_82481_));

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        mc.m_91291_().m_269128_(
                stack,
                ItemDisplayContext.FIXED,
                0xF000F0,
                OverlayTexture.f_118083_,
                gg.m_280168_(),
                buffer,
                mc.f_91073_,
                0
        );

        // Flushes the buffered item geometry before the pose is popped.
        buffer.m_109911_();
        gg.m_280168_().m_85849_();
    }

    /**
     * The name wraps at maxWidth - 10, as in renderContent, so the line counts match.
     */
    @Override
    public int getContentHeight() {
        // As drawn: 75, then 10 per name line and per attribute line.
        int baseHeight = 75 + 10 * Minecraft.m_91087_().f_91062_.m_92923_(this.itemName, maxWidth - 10).size();
        int contentHeight = attributeLines.size() * 10;
        // An empty list still reserves 10. For example, a one-line name and 4 lines give 85 + 40 + 15 = 140.
        return baseHeight + (contentHeight > 0 ? contentHeight : 10) + 15;
    }

    private boolean isCommentLine(Component line) {
        Style style = line.m_7383_();
        // A line counts as a comment only if it has an explicit text color equal to 0x555555;
        // lines with no color are kept.
        return style.m_131135_() != null && style.m_131135_().m_131265_() == 0x555555;
    }
}
