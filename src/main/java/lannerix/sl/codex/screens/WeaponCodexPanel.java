/*
 * Draws a tabbed info panel for one codex item, with tab buttons down its left edge and a scroll
 * area that shows the selected tab. Construction builds the tabs from whatever the codex and item
 * provide, then one button per tab, then the scroll area; the buttons rely on the tab list and the
 * scroll area on it not being empty. selectedTab is shared state: button callbacks write it, and
 * render, the scroll area's height and drawing, and click routing read it. If no tabs could be
 * built, render rebuilds all three each frame until some exist.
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

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.events.ShadowEpicFightTooltip;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IComboCombatCodex;
import lannerix.sl.codex.interfaces.renderable.epicfight.IInnateSkillCodex;
import lannerix.sl.codex.screens.button.ButtonCodexTab;
import lannerix.sl.codex.screens.scroll.ScrollCodexPanel;
import lannerix.sl.codex.screens.tab.CodexTab;
import lannerix.sl.codex.screens.tabs.combat.AnimationCombatTab;
import lannerix.sl.codex.screens.tabs.common.LoreTab;
import lannerix.sl.codex.screens.tabs.common.PassivesTab;
import lannerix.sl.codex.screens.tabs.common.SkillsTab;
import lannerix.sl.codex.screens.tabs.weapon.InnateSkillTab;
import lannerix.sl.codex.screens.tabs.weapon.WeaponAttributesTab;

public class WeaponCodexPanel extends AbstractWidget {
    private final ItemStack stack;
    private final IRenderableItemCodex codex;
    /**
     * tabs and tabButtons share indices: button i selects tab i.
     */
    private final List<CodexTab> tabs = new ArrayList<>();
    private final List<ButtonCodexTab> tabButtons = new ArrayList<>();
    private final Minecraft minecraft;

    /**
     * Index into tabs; every reader checks it against tabs.size() before use.
     */
    private int selectedTab = 0;
    private ScrollCodexPanel scrollPanel;

    public WeaponCodexPanel(int x, int y, int width, int height, ItemStack stack, IRenderableItemCodex codex) {
        super(x, y, width, height, Component.m_237119_());

        this.stack = stack;
        this.codex = codex;
        this.minecraft = Minecraft.m_91087_();

        // Order matters: buttons are made per tab, and the scroll area is skipped when tabs is
        // empty.
        initTabs();

        initTabButtons();

        initScrollPanel();
    }

    private void initTabs() {
        tabs.clear();

        // Returning with an empty list makes render retry the whole build on the next frame.
        if (minecraft == null || minecraft.f_91074_ == null || stack == null) return;

        boolean epicFight = SLMCodex.isEpicFight;

        Vec3 scaleParam = null;
        Vec3 translateParam = null;

        // Missing scale or translate values, or null ones, fall back to Vec3.f_82478_.
        if (codex.existScaleParam()) {
            scaleParam = codex.getScaleParam();
        }
        if (codex.existTranslateParam()) {
            translateParam = codex.getTranslateParam();
        }
        if (scaleParam == null) {
            scaleParam = Vec3.f_82478_;
        }
        if (translateParam == null) {
            translateParam = Vec3.f_82478_;
        }

        // The attributes tab is always first, so index 0 is valid whenever the build got past the
        // early return.
        tabs.add(new WeaponAttributesTab(stack, codex.getName(), "lazy_utilities.core.tab.weapon", scaleParam, translateParam, codex.getRotation()));

        // Combat and innate-skill tabs need SLMCodex.isEpicFight as well as the matching item
        // interface.
        if (epicFight && stack.m_41720_() instanceof IComboCombatCodex combatCodex && combatCodex.existComboArray()) {
            tabs.add(new AnimationCombatTab(this.stack, combatCodex, "slm_codex.tab.combat"));
        }

        if (codex.existDescription()) {
            tabs.add(new LoreTab(codex.getDescription(), "lazy_utilities.core.tab.description"));
        }

        if (codex.existSkills()) {
            tabs.add(new SkillsTab(codex.getSkills(), "lazy_utilities.core.tab.skills"));
        }

        if (codex.existPassives()) {
            tabs.add(new PassivesTab(codex.getPassives(), "lazy_utilities.core.tab.passives"));
        }

        if (epicFight && stack.m_41720_() instanceof IInnateSkillCodex skillCodex) {
            if (!skillCodex.isUnImplementedInnateSkill()) {
                // An empty cached tooltip adds no innate-skill tab.
                List<Component> tooltip = ShadowEpicFightTooltip.CodexSkillTooltipCache.get(stack);
                if (!tooltip.isEmpty()) {
                    tabs.add(new InnateSkillTab(tooltip, "lazy_utilities.core.tab.innate_skill"));
                }
            }
        }
    }

    private void initTabButtons() {
        tabButtons.clear();

        int buttonWidth = 20;
        int buttonHeight = 20;
        int buttonSpacing = 5;

        for (int i = 0; i < tabs.size(); i++) {
            final int tabIndex = i;
            // Left edge is x + width - 190; with width 165 the buttons start 25 pixels left of the
            // panel, and each one sits 25 pixels below the last.
            ButtonCodexTab tabButton = new ButtonCodexTab(
                    this.m_252754_() + this.f_93618_ - 175 - buttonWidth + buttonSpacing,
                    this.m_252907_() + i * (buttonHeight + buttonSpacing),
                    buttonWidth,
                    buttonHeight,
                    Component.m_237119_(),
                    button -> {
                        // Switching tabs resets the scroll to 0 so the new tab starts at its top.
                        selectedTab = tabIndex;
                        updateTabButtonsSelection();
                        if (scrollPanel != null) {
                            scrollPanel.setScrollAmount(0);
                        }
                    },
                    tabIndex == selectedTab
            );
            tabButtons.add(tabButton);
        }
    }

    private void initScrollPanel() {
        if (tabs.isEmpty()) return;

        // Insets of 8 on each side, 20 at the top below the title and 10 at the bottom: a 165 by
        // 166 panel gives a 149 by 136 scroll area.
        int panelX = this.m_252754_() + 8;
        int panelY = this.m_252907_() + 20;
        int panelWidth = this.f_93618_ - 16;
        int panelHeight = this.f_93619_ - 30;

        scrollPanel = new ScrollCodexPanel(minecraft, panelX, panelY, panelWidth, panelHeight, 0) {
            @Override
            public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                super.m_87963_(guiGraphics, mouseX, mouseY, partialTick);
                // The translucent fill is drawn after the base widget, over its output.
                guiGraphics.m_280509_(
                        this.m_252754_(),
                        this.m_252907_(),
                        this.m_252754_() + this.f_93618_,
                        this.m_252907_() + this.f_93619_,
                        0x33000000
                );
            }

            @Override
            protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {}

            @Override
            public int getContentHeight() {
                // Content height comes from the selected tab, or 0 if the index is out of range.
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
                    // Content is shifted up by the scroll amount; the click code below adds it
                    // back to match.
                    int contentY = this.m_252907_() - (int) this.getScrollAmount();
                    tab.renderContent(guiGraphics, this.m_252754_() + 5, contentY, mouseX, mouseY);
                }
            }
        };
    }

    /**
     * Keeps exactly the button at selectedTab selected.
     */
    private void updateTabButtonsSelection() {
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setSelected(i == selectedTab);
        }
    }

    @Override
    public void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws nothing this frame; a build that still fails leaves tabs empty and repeats next
        // frame.
        if (tabs.isEmpty()) {
            initTabs();
            initTabButtons();
            initScrollPanel();
            return;
        }

        guiGraphics.m_280509_(
                this.m_252754_(),
                this.m_252907_(),
                this.m_252754_() + this.f_93618_,
                this.m_252907_() + this.f_93619_,
                0xAA000000
        );

        if (selectedTab < tabs.size()) {
            CodexTab tab = tabs.get(selectedTab);
            Component tabTitle = tab.getTitle();
            // Centres the title: width 165 and a 45-pixel text give x + 60.
            int titleX = this.m_252754_() + (this.f_93618_ - minecraft.f_91062_.m_92852_(tabTitle)) / 2;
            guiGraphics.m_280430_(
                    minecraft.f_91062_,
                    tabTitle,
                    titleX,
                    this.m_252907_() + 6,
                    0xFFFFFF
            );
        }

        // Buttons and scroll area are drawn after the background and title, so they appear above
        // them.
        for (ButtonCodexTab tabButton : tabButtons) {
            tabButton.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

        if (scrollPanel != null) {
            scrollPanel.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Buttons take clicks before the scroll area, and the first button under the mouse ends
        // the search.
        for (ButtonCodexTab tabButton : tabButtons) {
            if (tabButton.m_5953_(mouseX, mouseY)) {
                return tabButton.m_6375_(mouseX, mouseY, button);
            }
        }

        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            if (selectedTab < tabs.size()) {
                // Converts to tab-local coordinates, adding back the scroll that renderContents
                // subtracts, so a click lands on the content drawn there.
                double localX = mouseX - scrollPanel.m_252754_();
                double localY = mouseY - scrollPanel.m_252907_() + scrollPanel.getScrollAmount();
                tabs.get(selectedTab).mouseClicked(localX, localY, button);
            }
            // The tab's own result is ignored; the scroll area's result is returned.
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
        // Releases go to the scroll area wherever the mouse is, ending a drag it started.
        return scrollPanel != null && scrollPanel.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Wheel input scrolls only while the mouse is over the scroll area.
        if (scrollPanel != null && scrollPanel.m_5953_(mouseX, mouseY)) {
            return scrollPanel.m_6050_(mouseX, mouseY, delta);
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {

    }
}
