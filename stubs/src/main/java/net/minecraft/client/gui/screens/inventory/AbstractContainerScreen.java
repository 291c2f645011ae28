// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (not the real
// class): a screen over a menu that draws its background, widgets, slot items, labels and carried stack,
// and knows the slot under the mouse.
package net.minecraft.client.gui.screens.inventory;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** titleLabelX */
    protected int f_97728_ = 8;
    /** titleLabelY */
    protected int f_97729_ = 6;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;
    /** isSplittingStack */
    protected boolean f_97710_;
    /** draggingItem */
    protected ItemStack f_97711_ = ItemStack.f_41583_;
    /** quickCraftSlots */
    protected final Set<Slot> f_97737_ = new HashSet<>();
    /** isQuickCrafting */
    protected boolean f_97738_;
    /** quickCraftingRemainder */
    protected int f_97720_;
    private final T menu;
    private final Component title;
    private Slot hoveredSlot;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        this.title = title;
    }

    /** init: centres the image in the window. */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: background, widgets, then (relative to leftPos, topPos) slot items, the hovered slot, labels and the carried stack. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        hoveredSlot = null;
        for (Slot slot : menu.f_38839_) {
            graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            graphics.m_280302_(f_96547_, slot.m_7993_(), slot.f_40220_, slot.f_40221_, null);
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                hoveredSlot = slot;
                graphics.m_280509_(slot.f_40220_, slot.f_40221_, slot.f_40220_ + 16, slot.f_40221_ + 16, 0x80FFFFFF);
            }
        }
        m_280003_(graphics, mouseX, mouseY);
        ItemStack carried = menu.m_142621_();
        if (!carried.m_41619_()) {
            graphics.m_280168_().m_252880_(0, 0, 232);
            graphics.m_280480_(carried, mouseX - f_97735_ - 8, mouseY - f_97736_ - 8);
            graphics.m_280302_(f_96547_, carried, mouseX - f_97735_ - 8, mouseY - f_97736_ - 8, null);
        }
        graphics.m_280168_().m_85849_();
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** renderLabels: the title, relative to leftPos, topPos. */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, title, f_97728_, f_97729_, 0x404040, false);
    }

    /** renderTooltip: the hovered slot's tooltip lines, when nothing is carried. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (menu.m_142621_().m_41619_() && hoveredSlot != null && !hoveredSlot.m_7993_().m_41619_()) {
            ItemStack stack = hoveredSlot.m_7993_();
            graphics.renderTooltip(f_96547_, stack.m_41651_(f_96541_.f_91074_, TooltipFlag.f_256752_), mouseX, mouseY);
        }
    }

    /** Forge: the slot under the mouse at the last render, or null. */
    public Slot getSlotUnderMouse() {
        return hoveredSlot;
    }

    /** getMenu */
    public T m_6262_() {
        return menu;
    }

    /** Forge: the image's left edge on screen. */
    public int getGuiLeft() {
        return f_97735_;
    }

    /** Forge: the image's top edge on screen. */
    public int getGuiTop() {
        return f_97736_;
    }
}
