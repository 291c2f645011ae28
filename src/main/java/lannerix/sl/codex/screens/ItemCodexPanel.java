/*
 * Draws a codex entry as a tabbed panel. An item view tab always comes first, followed by lore,
 * skills and passives tabs only when the codex reports them. One 20 by 20 button per tab sits in a
 * column left of the panel, and selectedTab is the state those buttons share with the title, the
 * scroll area's content height and its drawn contents. Clicks go to the buttons first, then to the
 * selected tab and the scroll area, while drags, releases and scrolls go only to the scroll area.
 * When no tabs could be built, for example with no player, each render tries to build them again.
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
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.screens.button.ButtonCodexTab;
import lannerix.sl.codex.screens.scroll.ScrollCodexPanel;
import lannerix.sl.codex.screens.tab.CodexTab;
import lannerix.sl.codex.screens.tabs.common.LoreTab;
import lannerix.sl.codex.screens.tabs.common.PassivesTab;
import lannerix.sl.codex.screens.tabs.common.SkillsTab;
import lannerix.sl.codex.screens.tabs.items.ItemCodexTab;

public class ItemCodexPanel extends AbstractWidget {
    private final ItemStack stack;
    private final IRenderableItemCodex codex;
    /**
     * Tabs in display order; the buttons in tabButtons share their indices.
     */
    private final List<CodexTab> tabs = new ArrayList<>();
    private final List<ButtonCodexTab> tabButtons = new ArrayList<>();
    private final Minecraft minecraft;
    /**
     * Index into tabs. Every reader checks it against tabs.size() first.
     */
    private int selectedTab = 0;
    private ScrollCodexPanel scrollPanel;

    public ItemCodexPanel(int x, int y, int width, int height, ItemStack stack, IRenderableItemCodex codex) {
        super(x, y, width, height, Component.m_237119_());
        this.stack = stack;
        this.codex = codex;
        this.minecraft = Minecraft.m_91087_();

        // Order matters: the buttons and the scroll area are built from tabs, and an empty list
        // leaves both unbuilt.
        initTabs();
        initTabButtons();
        initScrollPanel();
    }

    private void initTabs() {
        tabs.clear();

        // Leaves tabs empty; the render method rebuilds everything while that holds.
        if (minecraft == null || minecraft.f_91074_ == null || stack == null) return;

        Vec3 scaleParam = null;
        Vec3 translateParam = null;

        if (codex.existScaleParam()) {
            scaleParam = codex.getScaleParam();
        }
        if (codex.existTranslateParam()) {
            translateParam = codex.getTranslateParam();
        }

        // A codex that lacks a scale or translation, or returns null for one, gets Vec3.f_82478_
        // in its place.
        if (scaleParam == null) {
            scaleParam = Vec3.f_82478_;
        }
        if (translateParam == null) {
            translateParam = Vec3.f_82478_;
        }

        // Always added first, so the default selectedTab of 0 opens the item view.
        tabs.add(new ItemCodexTab(stack, codex.getName(), "lazy_utilities.core.tab.item", scaleParam, translateParam, codex.getRotation()));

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
            // At the 165 width the screen uses, x is panel x + 165 - 195 + 5, which is 25 left of
            // the panel. Tab i sits 25i down, so four tabs reach 95 pixels.
            ButtonCodexTab tabButton = new ButtonCodexTab(
                    this.m_252754_() + this.f_93618_ - 195 + 5,
                    this.m_252907_() + i * (tabButtonHeight + tabSpacing),
                    tabButtonWidth,
                    tabButtonHeight,
                    Component.m_237119_(),
                    button -> {
                        // Picking a tab updates all highlights and scrolls back to the top, so a
                        // new tab does not start partway down.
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
            // Insets are 8 on each side, 20 at the top to clear the title drawn at y + 6, and 10
            // at the bottom; a 165 by 166 panel gives a 149 by 136 area.
            int panelX = this.m_252754_() + 8;
            int panelY = this.m_252907_() + 20;
            int panelWidth = this.f_93618_ - 16;
            int panelHeight = this.f_93619_ - 30;

            scrollPanel = new ScrollCodexPanel(minecraft, panelX, panelY, panelWidth, panelHeight, 0) {
                @Override
                public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
                    // A translucent dark fill over the whole area, drawn after the base rendering.
                    guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x33000000);
                }

                @Override
                protected void m_168797_(@NotNull NarrationElementOutput narration) {}

                @Override
                public int getContentHeight() {
                    // Content height follows the selected tab and is 0 when the index is out of
                    // range.
                    if (ItemCodexPanel.this.selectedTab < ItemCodexPanel.this.tabs.size()) {
                        return ItemCodexPanel.this.tabs.get(ItemCodexPanel.this.selectedTab).getContentHeight();
                    }
                    return 0;
                }

                @Override
                public void drawPanel(GuiGraphics gg, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
                    // don't draw any additional background elements from the base class
                }

                @Override
                protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    if (ItemCodexPanel.this.selectedTab < ItemCodexPanel.this.tabs.size()) {
                        CodexTab tab = ItemCodexPanel.this.tabs.get(ItemCodexPanel.this.selectedTab);
                        // Content is shifted up by the scroll amount, so at 40 the tab draws 40
                        // pixels above the area's top; it is also inset 5 from the left.
                        int contentY = this.m_252907_() - (int) this.getScrollAmount();
                        tab.renderContent(guiGraphics, this.m_252754_() + 5, contentY, mouseX, mouseY);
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
        // While no tabs exist, the frame only retries the build and draws nothing.
        if (tabs.isEmpty()) {
            initTabs();
            initTabButtons();
            initScrollPanel();
            return;
        }

        gg.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xAA000000);

        if (selectedTab < tabs.size()) {
            CodexTab tab = tabs.get(selectedTab);
            Component tabTitle = tab.getTitle();
            // Centres the title: at width 165, a 65-pixel title starts 50 pixels in.
            int titleX = this.m_252754_() + (this.f_93618_ - minecraft.f_91062_.m_92852_(tabTitle)) / 2;
            gg.m_280430_(minecraft.f_91062_, tabTitle, titleX, this.m_252907_() + 6,  0xFFFFFF);
        }

        for (ButtonCodexTab tabButton : tabButtons) {
            tabButton.m_88315_(gg, mouseX, mouseY, partialTick);
        }

        if (scrollPanel != null) {
            scrollPanel.m_88315_(gg, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the first button under the pointer gets the click.
        for (ButtonCodexTab tabButton : tabButtons) {
            if (tabButton.m_5953_(mouseX, mouseY)) {
                return tabButton.m_6375_(mouseX, mouseY, button);
            }
        }

        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            if (selectedTab < tabs.size()) {
                // The selected tab sees the click before the scroll area, but only the scroll
                // area's result is returned.
                tabs.get(selectedTab).mouseClicked(mouseX, mouseY, button);
            }
            return scrollPanel.m_6375_(mouseX, mouseY, button);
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
        return scrollPanel != null && scrollPanel.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scrolling outside the area goes to the base widget.
        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            return scrollPanel.m_6050_(mouseX, mouseY, delta);
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narration) {}
}
