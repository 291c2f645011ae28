/*
 * Builds a codex page for one armor piece: a spinning armor stand wearing the stack, the item name
 * wrapped and centred below it, a divider, then the tooltip lines. Tooltip lines are collected
 * once at construction and wrapped to 135 pixels. The first entry and any line whose style colour
 * value equals 0x555555 are skipped. Vertical positions in renderContent start at y + 62 +
 * correctionFactor and step 10 per line, and getContentHeight follows the same steps.
 * rotationAngle persists between frames, so each draw advances the spin.
 */
package lannerix.sl.codex.screens.tabs.armor;

import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Quaternionf;

import lannerix.sl.codex.screens.tab.CodexTab;

public class ArmorAttributeTab extends CodexTab {
    private final ItemStack stack;
    private final EquipmentSlot slot;
    private final List<FormattedCharSequence> attributeLines;
    private final int maxWidth = 135;
    private float rotationAngle = 0.0f;
    private final Component itemName;
    /**
     * Added both to the stand's anchor and to the text offset, so it shifts everything on the page
     * downward, and it is also counted in the height.
     */
    private final int correctionFactor;

    public ArmorAttributeTab(ItemStack stack, EquipmentSlot slot,
                             int correctionFactor, Component itemName, String tabName) {
        super(Component.m_237115_(tabName));
        this.correctionFactor = correctionFactor;
        this.stack = stack.m_41777_();
        this.slot = slot;
        this.itemName = itemName;
        this.attributeLines = extractAttributeLines();
    }

    private List<FormattedCharSequence> extractAttributeLines() {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        List<FormattedCharSequence> lines = new ArrayList<>();

        // The tooltip is built once with f_91074_ as it stands at construction, so later changes
        // do not reach attributeLines.
        List<Component> tooltip = stack.m_41651_(mc.f_91074_,
                TooltipFlag.Default.f_256752_);

        // Starting at index 1 skips the first tooltip entry.
        for (int i = 1; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            if (!isCommentLine(line)) {
                lines.addAll(font.m_92923_(line, maxWidth));
            }
        }
        return lines;
    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;
        renderArmorStandWithItem(gg, stack, slot, x, y);

        // Uses the same y + 47 + 15 + correctionFactor anchor that the stand is translated to.
        int offsetY = y + 47 + 15 + correctionFactor;

        List<FormattedCharSequence> wrappedName = font.m_92923_(this.itemName, 125);
        for (FormattedCharSequence line : wrappedName) {
            int lineWidth = font.m_92724_(line);
            // Each name line is centred on x + 60, the stand's horizontal position, so a 40-pixel
            // line starts at x + 40.
            int adjustedX = x + 60 - (lineWidth / 2);
            gg.m_280649_(font, line, adjustedX, offsetY + 5, 0xFFFFFF, false);
            offsetY += 10;
        }
        // A one-pixel divider from x to x + 130, which is 5 short of maxWidth.
        gg.m_280509_(x, offsetY + 5, x + maxWidth - 5, offsetY + 6, 0xFF666666);
        offsetY += 8;

        for (FormattedCharSequence line : attributeLines) {
            gg.m_280649_(font, line, x, offsetY + 5, 0xCCCCCC, false);
            offsetY += 10;
        }
    }

    private void renderArmorStandWithItem(GuiGraphics gg, ItemStack stack,
                                          EquipmentSlot slot, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        // Without f_91073_ no stand is built or drawn, but renderContent still draws the text.
        if (mc.f_91073_ == null) return;

        // A fresh stand is created on every frame at the origin, and the pose stack positions it.
        ArmorStand armorStand = new ArmorStand(mc.f_91073_, 0, 0, 0);
        armorStand.m_6842_(false);
        armorStand.m_31675_(true);
        armorStand.m_31678_(true);
        armorStand.m_31681_(true);

        armorStand.m_8061_(slot, stack);

        gg.m_280168_().m_85836_();
        // Translates to the shared anchor, turns by about pi about Axis.f_252403_, then scales by
        // 27.
        gg.m_280168_().m_252880_(x + 60, y + 47 + 15 + correctionFactor, 150);
        gg.m_280168_().m_252781_(Axis.f_252403_.m_252961_(3.1415f));
        gg.m_280168_().m_85841_(27, 27, 27);

        float delta = mc.m_91297_();
        // The angle grows by 3.5 times m_91297_ each frame, so the spin speed follows that value
        // rather than a fixed step per draw.
        rotationAngle += delta * 3.5f;

        Quaternionf baseQuaternion = new Quaternionf().add(0, 0, 0, 1);
        // The sine and cosine of half the angle on the y component give a rotation of
        // rotationAngle degrees about y, and normalize keeps the quaternion at unit length.
        float sinAngle = (float)Math.sin(Math.PI/180 * rotationAngle * 0.5);
        float cosAngle = (float) Math.cos(Math.PI/180 * rotationAngle * 0.5);
        baseQuaternion.set(0f, sinAngle, 0f, cosAngle);
        baseQuaternion.normalize();

        gg.m_280168_().m_272245_(baseQuaternion, 0, 1, 0);

        EntityRenderDispatcher dispatcher = mc.m_91290_();
        // Set to false for this render and set back to true afterward.
        dispatcher.m_114468_(false);
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();

        dispatcher.m_114384_(armorStand, 0, 0, 0, 0, delta,
                gg.m_280168_(), buffer, 15728880);

        // The buffer is finished through m_109911_ before the pose entry pushed above is popped.
        buffer.m_109911_();
        dispatcher.m_114468_(true);
        gg.m_280168_().m_85849_();
    }

    @Override
    public int getContentHeight() {
        // As drawn: 75 plus the correction factor, then 10 per name line and per attribute line.
        int baseHeight = 75 + correctionFactor + 10 * Minecraft.m_91087_().f_91062_.m_92923_(this.itemName, 125).size();
        int contentHeight = attributeLines.size() * 10;
        // An empty list still reserves 10 pixels: with a one-line name and no correction, 4 lines
        // give 85 + 40 + 15 = 140, none give 110.
        return baseHeight + (contentHeight > 0 ? contentHeight : 10) + 15;
    }

    private boolean isCommentLine(Component line) {
        Style style = line.m_7383_();
        // Only lines with an explicit colour whose value equals 0x555555 are dropped, and lines
        // with no colour are kept.
        return style.m_131135_() != null &&
                style.m_131135_().m_131265_() == 0x555555;
    }
}
