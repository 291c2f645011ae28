/*
 * Shows an item as a spinning model with caller-chosen scale and position offsets and a fixed Z
 * tilt, with its name centred beneath, a gray rule, and then its tooltip lines. The constructor
 * gathers the tooltip lines once. Each renderContent call draws the model and then lays text out
 * downward from a running offsetY. getContentHeight adds up the same layout steps.
 */
package lannerix.sl.codex.screens.tabs.items;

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

import org.joml.Quaternionf;

import lannerix.sl.codex.screens.tab.CodexTab;

public class ItemCodexTab extends CodexTab {
    private final ItemStack stack;
    private final List<FormattedCharSequence> attributeLines;
    private final int maxWidth = 135;
    private float rotationAngle = 0;
    private final Component itemName;
    /**
     * This angle is applied in renderItemAsInGUI after the translation and before the scale and
     * the spin.
     */
    private final float zpRads;

    /**
     * Added to a base scale of 24 on each axis; for example, (8, 8, 8) gives 32.
     */
    private final Vec3 scaleParam;
    /**
     * Added to the model position (x+60, y+42, 150); for example, (0, -5, 0) moves it to y+37.
     */
    private final Vec3 translateParam;

    public ItemCodexTab(ItemStack stack, Component itemName, String tabName, @Nullable Vec3 scaleParam, @Nullable Vec3 translateParam, float ZPRads) {
        super(Component.m_237115_(tabName));
        this.stack = stack.m_41777_();
        this.itemName = itemName;
        // This runs before the offset fields are set, which works because it reads only stack.
        this.attributeLines = extractAttributeLines();

        // A null offset becomes Vec3.f_82478_, so the render code reads the offset components
        // without null checks.
        this.scaleParam = scaleParam == null ? Vec3.f_82478_ : scaleParam;
        this.translateParam = translateParam == null ? Vec3.f_82478_ : translateParam;

        this.zpRads = ZPRads;
    }

    private List<FormattedCharSequence> extractAttributeLines() {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        List<FormattedCharSequence> lines = new ArrayList<>();

        // The first tooltip line is the item name, which is drawn separately
        List<Component> tooltip = stack.m_41651_(mc.f_91074_, TooltipFlag.f_256752_);
        for (int i = 1; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            if (!isCommentLine(line)) lines.addAll(font.m_92923_(line, maxWidth));
        }
        return lines;
    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;

        renderItemAsInGUI(gg, stack, x, y);

        // Unlike CuriosAttributeTab, the text here is drawn at offsetY itself, without the extra
        // 5.
        int offsetY = y + 47 + 15;

        List<FormattedCharSequence> wrappedName = font.m_92923_(itemName, maxWidth - 10);
        for (FormattedCharSequence line : wrappedName) {
            int lineWidth = font.m_92724_(line);
            int adjustedX = x + 60 - (lineWidth / 2);
            gg.m_280649_(font, line, adjustedX, offsetY, 0xFFFFFF, false);
            offsetY += 10;
        }

        // The rule spans x to x+130 (maxWidth - 5) and is one pixel tall.
        gg.m_280509_(x, offsetY, x + maxWidth - 5, offsetY + 1, 0xFF666666);
        offsetY += 8;

        for (FormattedCharSequence line : attributeLines) {
            gg.m_280649_(font, line, x, offsetY, 0xCCCCCC, false);
            offsetY += 10;
        }
    }

    private void renderItemAsInGUI(GuiGraphics gg, ItemStack stack, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        // The method returns before any pose change, so nothing is left to undo.
        if (mc.f_91073_ == null) return;

        gg.m_280168_().m_85836_();
        gg.m_280168_().m_85837_((x + 60) + this.translateParam.f_82479_, (y + 42) + this.translateParam.f_82480_, 150.0f + this.translateParam.f_82481_);

        // The tilt comes before the scale and spin in this order, so the spin happens inside the
        // tilted frame.
        gg.m_280168_().m_252781_(Axis.f_252403_.m_252961_(zpRads));

        gg.m_280168_().m_85841_((float)(24.0f + this.scaleParam.f_82479_), (float)(24.0f + this.scaleParam.f_82480_), (float)(24.0f + this.scaleParam.f_82481_));

        float delta = mc.m_91297_();
        // The spin advances by 3.5 degrees per unit of the mc.m_91297_() value on each frame, as
        // in CuriosAttributeTab.
        rotationAngle += delta * 3.5F;

        Quaternionf baseQuaternion = new Quaternionf().add(0.0f, 0.0f, 0.0f, 1.0f);

        // Rotation around the Y axis by rotationAngle degrees
        float sinAngle = (float) Math.sin((Math.PI / 180f) * rotationAngle * 0.5F);
        float cosAngle = (float) Math.cos((Math.PI / 180f) * rotationAngle * 0.5F);
        // The quaternion uses the half angle: at 90 degrees, both sin 45 and cos 45 are about
        // 0.7071.
        baseQuaternion.set(0, sinAngle, 0, cosAngle);
        baseQuaternion.normalize();

        gg.m_280168_().m_272245_(baseQuaternion, 0, 1, 0);

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        mc.m_91291_().m_269128_(stack, ItemDisplayContext.GROUND, 15728880, OverlayTexture.f_118083_, gg.m_280168_(), buffer, mc.f_91073_, 0);
        // The buffer is finished while this method's pose changes are still in place, before the
        // closing pose call.
        buffer.m_109911_();

        gg.m_280168_().m_85849_();
    }

    @Override
    public int getContentHeight() {
        // Height is 75 plus 10 per name line, plus 10 per attribute line (at least 10), plus 15, as
        // drawn. A one-line name and three lines give 130; no lines give 110.
        int baseHeight = 75 + 10 * Minecraft.m_91087_().f_91062_.m_92923_(itemName, maxWidth - 10).size();
        int contentHeight = attributeLines.size() * 10;
        return baseHeight + (contentHeight > 0 ? contentHeight : 10) + 15;
    }

    // Dark gray tooltip lines are treated as flavour comments and skipped
    private boolean isCommentLine(Component line) {
        Style style = line.m_7383_();
        return style.m_131135_() != null && style.m_131135_().m_131265_() == 0x555555;
    }
}
