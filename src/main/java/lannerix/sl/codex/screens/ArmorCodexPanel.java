/*
 * Draws the codex details for one armor item as a panel of tabs: an attribute tab always, then
 * description, skills and passives tabs when the codex has them. Each tab gets a square button in
 * a column to the panel's left and shares one scroll area that draws the selected tab's content.
 * The selectedTab index is shared by the button callbacks, the scroll area's height and content
 * methods, and rendering. Clicks go to the tab buttons first and then to the selected tab, while
 * drags, releases and wheel scrolling go to the scroll area.
 */
package lannerix.sl.codex.screens;

import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.screens.button.ButtonCodexTab;
import lannerix.sl.codex.screens.scroll.ScrollCodexPanel;
import lannerix.sl.codex.screens.tab.CodexTab;
import lannerix.sl.codex.screens.tabs.armor.ArmorAttributeTab;
import lannerix.sl.codex.screens.tabs.common.LoreTab;
import lannerix.sl.codex.screens.tabs.common.PassivesTab;
import lannerix.sl.codex.screens.tabs.common.SkillsTab;

public class ArmorCodexPanel extends AbstractWidget {
    private final ItemStack stack;
    private final IArmorCodex codex;
    /**
     * Buttons are built one per tab in the same order, so selectedTab indexes both lists.
     */
    private final List<CodexTab> tabs = new ArrayList<>();
    private final List<ButtonCodexTab> tabButtons = new ArrayList<>();
    private final Minecraft minecraft;
    private int selectedTab = 0;
    private ScrollCodexPanel scrollPanel;

    public ArmorCodexPanel(int x, int y, int width, int height, ItemStack stack, IArmorCodex codex) {
        super(x, y, width, height, Component.m_237119_());
        this.stack = stack;
        this.codex = codex;
        this.minecraft = Minecraft.m_91087_();

        // The order matters: buttons are made from the finished tab list, and the scroll area is
        // made only when that list is not empty.
        initTabs();
        initTabButtons();
        initScrollPanel();
    }

    private void initTabs() {
        tabs.clear();
        // Without a client, a local player or a stack, no tabs are made, and rendering retries the
        // whole setup on each frame until some exist.
        if (minecraft == null) return;

        if (minecraft.f_91074_ == null || stack == null) return;

        // The attribute tab is always added first, so index 0, the default selection, is the
        // attribute tab whenever any tabs exist.
        tabs.add(new ArmorAttributeTab(stack, codex.getArmorSlot(), codex.getCorrectionFactor(), codex.getName(), "lazy_utilities.core.tab.armor"));

        if (codex.existDescription()) {
            tabs.add(new LoreTab(codex.getDescription(), "lazy_utilities.core.tab.description"));
        }

        if (codex.existSkills()) {
            tabs.add(new SkillsTab(codex.getSkills(), "lazy_utilities.core.tab.skills"));
        }

        if (codex.existPassives()) {
            tabs.add(new PassivesTab(codex.getPassives(), "lazy_utilities.core.tab.passives"));
        }
    }

    private void initTabButtons() {
        tabButtons.clear();

        int tabButtonWidth = 20;
        int tabButtonHeight = 20;
        int tabSpacing = 5;

        for (int i = 0; i < tabs.size(); i++) {
            final int tabIndex = i;
            // Buttons sit at x + width - 195 + 5, which for the 165 wide panel is 25 pixels left
            // of it. They are stacked 25 pixels apart, so the third button is at y + 50.
            ButtonCodexTab tabButton = new ButtonCodexTab(
                    this.m_252754_() + this.f_93618_ - 195 + 5,
                    this.m_252907_() + i * (tabButtonHeight + tabSpacing),
                    tabButtonWidth,
                    tabButtonHeight,
                    Component.m_237119_(),
                    button -> {
                        // A click selects the tab, moves the highlight to its button and resets
                        // scrolling, so the new tab starts at its top rather than at the old tab's
                        // offset.
                        selectedTab = tabIndex;
                        updateTabButtonsSelection();

                        if (scrollPanel != null) {
                            scrollPanel.setScrollAmount(0.0);
                        }
                    },
                    i == selectedTab
            );
            tabButtons.add(tabButton);
        }
    }

    private void initScrollPanel() {
        if (!tabs.isEmpty()) {
            // The scroll area is inset 8 from the left and 20 from the top, below the title; for a
            // 165 by 166 panel it is 150 by 141.
            scrollPanel = new ScrollCodexPanel(
                    minecraft,
                    this.m_252754_() + 8,
                    this.m_252907_() + 20,
                    this.f_93618_ - 15,
                    this.f_93619_ - 25,
                    0
            ) {
                @Override
                public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
                    // After the inherited drawing, a translucent dark fill covers the whole scroll
                    // area.
                    guiGraphics.m_280509_(
                            m_252754_(),
                            m_252907_(),
                            m_252754_() + f_93618_,
                            m_252907_() + f_93619_,
                            0x33000000
                    );
                }

                @Override
                protected void m_168797_(@NotNull NarrationElementOutput narration) {}

                @Override
                public int getContentHeight() {
                    // An out-of-range selection gives a content height of 0 instead of failing.
                    if (selectedTab < tabs.size()) {
                        return tabs.get(selectedTab).getContentHeight();
                    }
                    return 0;
                }

                @Override
                public void drawPanel(GuiGraphics gg, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
                }

                @Override
                protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    if (selectedTab < tabs.size()) {
                        CodexTab tab = tabs.get(selectedTab);
                        // Content is drawn upward by the scroll amount, so a scroll of 30 starts
                        // the tab 30 pixels above the area's top.
                        int contentY = m_252907_() - (int)getScrollAmount();
                        tab.renderContent(guiGraphics, m_252754_() + 5, contentY, mouseX, mouseY);
                    }
                }
            };
        }
    }

    private void updateTabButtonsSelection() {
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(i == selectedTab);
        }
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
        // While no tabs exist, each frame retries the setup and draws nothing.
        if (tabs.isEmpty()) {
            initTabs();
            initTabButtons();
            initScrollPanel();
            return;
        }

        gg.m_280509_(this.m_252754_(),
                this.m_252907_(),
                this.m_252754_() + this.f_93618_,
                this.m_252907_() + this.f_93619_,
                0xAA000000);

        int adjustedX = this.m_252754_() + 5;

        CodexTab tab = tabs.get(selectedTab);

        Component tabTitle = tab.getTitle();

        if (!tabTitle.getString().isEmpty()) {
            int fontWidth = minecraft.f_91062_.m_92852_(tabTitle);
            // The title is centred on x + 80: with a title 60 wide, x + 5 - 30 + 75 puts its left
            // edge at x + 50. An empty title is not shifted.
            adjustedX -= fontWidth / 2;
        }

        gg.m_280430_(minecraft.f_91062_, tabTitle, adjustedX + 75, this.m_252907_() + 6, 0xFFFFFF);

        for (ButtonCodexTab tabButton : tabButtons) {
            tabButton.m_88315_(gg, mouseX, mouseY, partialTick);
        }

        if (scrollPanel != null && selectedTab < tabs.size()) {
            scrollPanel.m_88315_(gg, mouseX, mouseY, partialTick);

            // Tooltips are drawn after the scroll area so they appear above its content.
            tabs.get(selectedTab).renderTooltips(gg, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The first button under the pointer takes the click and its result is returned, so a
        // click on a button never reaches the tab.
        for (ButtonCodexTab tabButton : tabButtons) {
            if (tabButton.m_5953_(mouseX, mouseY)) {
                return tabButton.m_6375_(mouseX, mouseY, button);
            }
        }

        // A click inside the scroll area is passed to the selected tab's mouseClicked and always
        // counts as handled, whatever the tab does with it.
        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            tabs.get(selectedTab).mouseClicked(mouseX, mouseY, button);
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // A drag goes on to the scroll area, which scrolls while a press inside it holds.
        return scrollPanel != null && scrollPanel.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A release is handled only by the scroll area, and returns false when none exists.
        return scrollPanel != null && scrollPanel.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel scrolls only while the pointer is over the scroll area; elsewhere it falls to
        // the inherited handling.
        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            return scrollPanel.m_6050_(mouseX, mouseY, delta);
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narration) {}
}
