/*
 * Shows an item worn in a Curios slot on a spinning dummy of the local player, with the item name
 * centred beneath it, a gray rule, and then the item's tooltip lines. The constructor creates the
 * dummy and gathers the tooltip lines once. Each renderContent call re-equips the item, advances
 * the spin and lays text out downward from a running offsetY. getContentHeight adds up the same
 * layout steps.
 */
package lannerix.sl.codex.screens.tabs.curios;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Quaternionf;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.screens.tab.CodexTab;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CuriosAttributeTab extends CodexTab {
    /**
     * Spin angle in degrees; it grows every frame and nothing here resets it.
     */
    private float rotationAngle = 0;

    private final ItemStack stack;
    private final String curiosSlot;

    private final List<FormattedCharSequence> attributeLines;
    private final int maxWidth = 135;
    private final Component itemName;

    /**
     * Stays null if there was no local player or level at construction; the figure is then skipped
     * for the life of this tab.
     */
    private RemotePlayer dummyPlayer;

    public CuriosAttributeTab(ItemStack stack, String curiosSlot, Component itemName, String tabName) {
        super(Component.m_237115_(tabName));
        this.stack = stack.m_41777_();

        Minecraft minecraft = Minecraft.m_91087_();
        Player localPlayer = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;
        if (localPlayer != null && level != null) {
            dummyPlayer = new RemotePlayer(level, new GameProfile(localPlayer.m_20148_(), ""));
        }

        this.curiosSlot = curiosSlot;
        this.itemName = itemName;

        // This is called last and reads only stack, which is already set by then.
        this.attributeLines = extractAttributeLines();
    }

    private List<FormattedCharSequence> extractAttributeLines() {
        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        List<FormattedCharSequence> lines = new ArrayList<>();

        // The first tooltip line is the item name, which is drawn separately
        List<Component> tooltip = stack.m_41651_(mc.f_91074_, TooltipFlag.f_256752_);
        for (int i = 1; i < tooltip.size(); i++) {
            Component line = tooltip.get(i);
            // Of a 4-line tooltip with one dark gray line, only the two remaining non-name lines
            // reach the font call; lines with no colour set are kept.
            if (!isCommentLine(line)) lines.addAll(font.m_92923_(line, maxWidth));
        }
        return lines;
    }

    @Override
    public void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;

        renderEntityWithCurios(gg, stack, curiosSlot, x, y);

        // Text starts 62 below y, under the figure anchored at y+61, and every draw in this method
        // adds a further 5 to offsetY.
        int offsetY = y + 47 + 15;

        List<FormattedCharSequence> wrappedName = font.m_92923_(itemName, maxWidth - 10);
        for (FormattedCharSequence line : wrappedName) {
            int lineWidth = font.m_92724_(line);
            int adjustedX = x + 60 - (lineWidth / 2);
            gg.m_280649_(font, line, adjustedX, offsetY + 5, 0xFFFFFF, false);
            offsetY += 10;
        }

        // The rule spans x to x+130 (maxWidth - 5) and is one pixel tall.
        gg.m_280509_(x, offsetY + 5, x + maxWidth - 5, offsetY + 6, 0xFF666666);
        offsetY += 8;

        for (FormattedCharSequence line : attributeLines) {
            gg.m_280649_(font, line, x, offsetY + 5, 0xCCCCCC, false);
            offsetY += 10;
        }
    }

    private void renderEntityWithCurios(GuiGraphics gg, ItemStack stack, String curiosSlot, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        if (dummyPlayer == null) return;

        // This runs every frame and puts stack into index 0 of curiosSlot on the dummy; if the
        // dummy has no Curios inventory, nothing is equipped.
        CuriosApi.getCuriosInventory(dummyPlayer).ifPresent((ICuriosItemHandler handler) -> handler.setEquippedCurio(curiosSlot, 0, stack));

        // When Epic Fight is present, a patch found in Epic Fight mode is switched to vanilla mode
        // before drawing; a missing patch is skipped.
        if (SLMCodex.isEpicFight) {
            PlayerPatch<?> playerPatch = EpicFightCapabilities.getEntityPatch(dummyPlayer,PlayerPatch.class);

            if (playerPatch != null && playerPatch.isEpicFightMode()) {
                playerPatch.toVanillaMode(true);
            }
        }

        float delta = mc.m_91297_();
        rotationAngle += delta * 3.5F;

        Quaternionf baseQuaternion = new Quaternionf().add(0.0f, 0.0f, 0.0f, 1.0f);

        // Rotation around the Y axis by rotationAngle degrees
        float sinAngle = (float) Math.sin((Math.PI / 180f) * rotationAngle * 0.5F);
        float cosAngle = (float) Math.cos((Math.PI / 180f) * rotationAngle * 0.5F);
        // The quaternion uses the half angle: at 90 degrees, both sin 45 and cos 45 are about
        // 0.7071.
        baseQuaternion.set(0, sinAngle, 0, cosAngle);
        baseQuaternion.normalize();

        // Math.toIntExact throws ArithmeticException once the level's long value exceeds
        // Integer.MAX_VALUE.
        dummyPlayer.f_19797_ = Math.toIntExact(mc.f_91073_.m_46467_());

        // rotateZ changes baseQuaternion in place, adding a 180-degree Z turn to the spin before
        // the quaternion is passed in.
        InventoryScreen.m_280432_(gg, x + 60, y + 61, 30, baseQuaternion.rotateZ((float) Math.toRadians(180f)), null, dummyPlayer);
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
        // Only the line's own style colour is checked, and it must equal 0x555555 exactly.
        return style.m_131135_() != null && style.m_131135_().m_131265_() == 0x555555;
    }
}
