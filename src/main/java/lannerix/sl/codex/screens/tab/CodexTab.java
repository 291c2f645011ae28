/*
 * Base for one codex page: it keeps a fixed title and requires subclasses to draw content at a
 * given origin and report its height, while tooltips, clicks and ticks do nothing by default.
 */
package lannerix.sl.codex.screens.tab;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class CodexTab {
    private final Component title;

    public CodexTab(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public abstract void renderContent(GuiGraphics gg, int x, int y, int mouseX, int mouseY);
    public abstract int getContentHeight();

    public void renderTooltips(GuiGraphics gg, int mouseX, int mouseY) {
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
    }

    public void tick() {
    }
}
