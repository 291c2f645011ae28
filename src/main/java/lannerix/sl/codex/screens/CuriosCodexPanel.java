/*
 * Draws a codex side panel for one curios item, with a column of tab buttons and a scrolling area
 * that shows the selected tab's content. initTabs must run before initTabButtons and
 * initScrollPanel, because both are built from the tab list. If the list comes out empty because
 * no player exists yet, m_87963_ repeats all three steps on each frame until tabs appear.
 * selectedTab is shared by the buttons, the title, the scroll area and click routing. Clicks go
 * first to the buttons and then to the scroll area, while drags, releases and scrolling go only to
 * the scroll area.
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

import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.screens.button.ButtonCodexTab;
import lannerix.sl.codex.screens.scroll.ScrollCodexPanel;
import lannerix.sl.codex.screens.tab.CodexTab;
import lannerix.sl.codex.screens.tabs.common.LoreTab;
import lannerix.sl.codex.screens.tabs.common.PassivesTab;
import lannerix.sl.codex.screens.tabs.common.SkillsTab;
import lannerix.sl.codex.screens.tabs.curios.CuriosAttributeTab;

public class CuriosCodexPanel extends AbstractWidget {
    private final ItemStack stack;
    private final ICuriosCodex codex;
    /**
     * Rebuilt from scratch by initTabs; the attribute tab is always at index 0 once any tab
     * exists.
     */
    private final List<CodexTab> tabs = new ArrayList<>();
    private final List<ButtonCodexTab> tabButtons = new ArrayList<>();
    private final Minecraft minecraft;
    /**
     * Index into tabs; it only takes values from buttons made for existing tabs, and the render
     * and height code also tolerate it being out of range.
     */
    private int selectedTab = 0;
    private ScrollCodexPanel scrollPanel;

    public CuriosCodexPanel(int x, int y, int width, int height, ItemStack stack, ICuriosCodex codex) {
        super(x, y, width, height, Component.m_237119_());
        this.stack = stack;
        this.codex = codex;
        this.minecraft = Minecraft.m_91087_();
        initTabs();
        initTabButtons();
        initScrollPanel();
    }

    private void initTabs() {
        tabs.clear();

        if (minecraft == null || minecraft.f_91074_ == null || stack == null) {
            return;
        }

        // The attribute tab is added first and unconditionally, so a panel with a player and a
        // stack always has at least one tab and index 0 is a valid default.
        tabs.add(new CuriosAttributeTab(stack, codex.curiosSlot(), codex.getName(), "lazy_utilities.core.tab.curios"));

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
            // x resolves to getX() - 25 for the 165 px panel, so the 20 px buttons sit outside its
            // left edge with a 5 px gap. Each button is 25 px below the previous one, and
            // positions are fixed when the buttons are created.
            ButtonCodexTab tabButton = new ButtonCodexTab(
                    this.m_252754_() + this.f_93618_ - 195 + 5,
                    this.m_252907_() + i * (tabButtonHeight + tabSpacing),
                    tabButtonWidth,
                    tabButtonHeight,
                    Component.m_237119_(),
                    button -> {
                        selectedTab = tabIndex;
                        updateTabButtonsSelection();
                        if (scrollPanel != null) {
                            // A newly chosen tab starts at the top instead of keeping the old
                            // tab's offset.
                            scrollPanel.setScrollAmount(0);
                        }
                    },
                    i == selectedTab
            );
            tabButtons.add(tabButton);
        }
    }

    private void initScrollPanel() {
        if (!tabs.isEmpty()) {
            // The area is inset 8 px left and 20 px from the top, below the title; for a 165 x 166
            // panel it is 150 x 141.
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
                    // A light translucent tint is laid over the area after the inherited drawing.
                    guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0x33000000);
                }

                @Override
                protected void m_168797_(@NotNull NarrationElementOutput narration) {
                }

                @Override
                public int getContentHeight() {
                    if (selectedTab < tabs.size()) {
                        return tabs.get(selectedTab).getContentHeight();
                    }
                    // A zero height keeps the scroll range empty if the index ever passes the end
                    // of the list.
                    return 0;
                }

                @Override
                public void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
                }

                @Override
                protected void renderContents(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                    if (selectedTab < tabs.size()) {
                        CodexTab tab = tabs.get(selectedTab);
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
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // While no tabs exist nothing is drawn; the three init steps retry here until the player
        // is present.
        if (tabs.isEmpty()) {
            initTabs();
            initTabButtons();
            initScrollPanel();
            return;
        }

        guiGraphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xAA000000);

        int adjustedX = this.m_252754_() + 5;
        CodexTab tab = tabs.get(selectedTab);
        Component tabTitle = tab.getTitle();
        if (!tabTitle.getString().isEmpty()) {
            int fontWidth = minecraft.f_91062_.m_92852_(tabTitle);
            // Centres the title on getX() + 80, e.g. a 60 px wide title starts at getX() + 50.
            adjustedX -= fontWidth / 2;
        }

        guiGraphics.m_280430_(minecraft.f_91062_, tabTitle, adjustedX + 75, this.m_252907_() + 6, 0xFFFFFF);

        for (ButtonCodexTab tabButton : tabButtons) {
            tabButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        if (scrollPanel != null && selectedTab < tabs.size()) {
            scrollPanel.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            // Tooltips are drawn after the scroll area so they stay on top of its content.
            tabs.get(selectedTab).renderTooltips(guiGraphics, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (ButtonCodexTab tabButton : tabButtons) {
            if (tabButton.m_5953_(mouseX, mouseY)) {
                // The first button under the cursor takes the click, and its result is returned
                // without checking the scroll area.
                return tabButton.m_6375_(mouseX, mouseY, button);
            }
        }

        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            // A click inside the scroll area goes to the selected tab and is always reported as
            // handled.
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
        return scrollPanel != null && scrollPanel.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel scrolls only while the cursor is over the scroll area.
        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            return scrollPanel.m_6050_(mouseX, mouseY, delta);
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Empty, so the panel adds nothing to narration.
     */
    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narration) {
    }
}
