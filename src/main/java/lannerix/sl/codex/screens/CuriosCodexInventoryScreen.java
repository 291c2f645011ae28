/*
 * Shows the player's inventory frame and model on the right, with a curios codex panel beside it
 * on the left, and lets a key jump from the item under the cursor to the matching codex screen.
 * The constructor picks a menu through resolveMenu and records whether it is the player's own.
 * m_7856_ centres the frame and places the panel. m_88315_ stores the mouse position that m_7286_
 * then uses to turn the player model. Closing returns to the screen that was open before, and
 * every codex screen opened from here is handed that same earlier screen, so a chain of codex
 * screens closes back to where it started.
 */
package lannerix.sl.codex.screens;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

import lannerix.sl.codex.events.CodexScreenEvent;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.keys.CodexKeyBinding;

public class CuriosCodexInventoryScreen extends AbstractContainerScreen<InventoryMenu> {

    private static final ResourceLocation INVENTORY_LOCATION = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");

    /**
     * Reuses the player's current container when it is an InventoryMenu; otherwise it builds a
     * separate InventoryMenu over the player's inventory for this screen alone.
     */
    private static InventoryMenu resolveMenu(Player player) {
        if (player.f_36096_ instanceof InventoryMenu inventoryMenu) {
            return inventoryMenu;
        }
        return new InventoryMenu(player.m_150109_(), !player.m_7500_(), player);
    }

    private final Screen previousScreen;
    private final ItemStack codexItem;
    private final ICuriosCodex codex;
    /**
     * Set once in the constructor by the same test resolveMenu makes, so IN_VALID means the shown
     * menu is not player.f_36096_ and the carried item of that container has to be drawn by this
     * screen.
     */
    private final ScreenInstance screenInstance;

    /**
     * Stays null when no codex item was given, which is why the drawing code checks it before use.
     */
    private CuriosCodexPanel codexPanel;

    /**
     * Last mouse position seen by m_88315_, kept so m_7286_ can aim the player model without
     * receiving the position itself.
     */
    private float xMouse;
    private float yMouse;

    public CuriosCodexInventoryScreen(Player player, Screen previousScreen, ItemStack codexItem, ICuriosCodex codex) {
        super(resolveMenu(player), player.m_150109_(), Component.m_237115_("container.inventory"));

        if (f_96541_ != null) {
            f_96541_.f_91067_.m_91602_();
        }
        this.previousScreen = previousScreen;
        this.codexItem = codexItem;
        this.codex = codex;
        // Frame size matches the region blitted from the inventory texture in m_7286_.
        this.f_97726_ = 176;
        this.f_97727_ = 166;

        if (player.f_36096_ instanceof InventoryMenu) {
            this.screenInstance = ScreenInstance.VALID;
        }else {
            this.screenInstance = ScreenInstance.IN_VALID;
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The frame is centred and then pushed 90 px right to leave room for the panel, e.g. a 480
        // px wide screen gives (480 - 176) / 2 + 90 = 242.
        this.f_97735_ = (f_96543_ - f_97726_) / 2 + 90;
        this.f_97736_ = (f_96544_ - f_97727_) / 2;

        m_169413_();

        // No panel is made for a null or empty item, so the screen then shows only the inventory
        // side.
        if (codexItem != null && !codexItem.m_41619_()) {
            // x works out to leftPos - 169; with leftPos 242 the 165 px panel spans 73 to 238,
            // ending 4 px before the frame.
            this.codexPanel = new CuriosCodexPanel(
                    f_97735_ - 350 + f_97726_ + 5,
                    f_97736_,
                    165,
                    f_97727_,
                    codexItem,
                    codex
            );
            m_142416_(codexPanel);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Stored before the inherited drawing runs so that m_7286_ uses this frame's position.
        this.xMouse = mouseX;
        this.yMouse = mouseY;

        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        m_280072_(guiGraphics, mouseX, mouseY);

        if (codexPanel != null) {
            m_280072_(guiGraphics, mouseX, mouseY);
        }

        // Without the player's own inventory menu the carried item is drawn here
        if (screenInstance == ScreenInstance.IN_VALID) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player != null) {
                ItemStack itemstack = player.f_36096_.m_142621_();
                if (!itemstack.m_41619_()){
                    String countText = null;
                    // When f_97711_ is non-empty and f_97710_ is set, the stack is shown with half
                    // its count passed through Mth.m_14167_, e.g. 6 carried gives 3.
                    if (!this.f_97711_.m_41619_() && this.f_97710_){
                        itemstack = itemstack.m_255036_(Mth.m_14167_(itemstack.m_41613_() / 2.0F));
                    } else if (this.f_97738_ && this.f_97737_.size() > 1) {
                        itemstack = itemstack.m_255036_(this.f_97720_);
                        if (itemstack.m_41619_()){
                            countText = ChatFormatting.YELLOW + "0";
                        }
                    }

                    // Drawn 7 px left and 10 px above the cursor so the item sits under the
                    // pointer.
                    this.m_280211_(guiGraphics, itemstack, mouseX - 7, mouseY - 10, countText);
                }
            }
        }
    }

    /**
     * The z shift of 232 sits between the first and last pose-stack calls, so it lifts only this
     * item and its count above the rest of the screen.
     */
    public void m_280211_(GuiGraphics guiGraphics, @NotNull ItemStack stack, int x, int y, @NotNull String countText) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 232.0F);
        guiGraphics.m_280480_(stack, x, y);
        var font = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.ITEM_COUNT);
        // The item's own count font is used when it supplies one, and the text is raised 8 px when
        // f_97711_ is non-empty.
        guiGraphics.m_280302_(font == null ? this.f_96547_ : font, stack, x, y - (f_97711_.m_41619_() ? 0 : 8), countText);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int leftPos = this.f_97735_;
        int topPos = this.f_97736_;
        guiGraphics.m_280218_(INVENTORY_LOCATION, leftPos, topPos, 0, 0, this.f_97726_, this.f_97727_);

        if (f_96541_ != null && f_96541_.f_91074_ != null) {
            // The model stands at (leftPos + 51, topPos + 75) at scale 30; the look offsets are
            // zero when the mouse is at (leftPos + 51, topPos + 25), so the model faces the
            // cursor.
            InventoryScreen.m_274545_(
                    guiGraphics,
                    leftPos + 51,
                    topPos + 75,
                    30,
                    leftPos + 51 - this.xMouse,
                    topPos + 75 - 50 - this.yMouse,
                    this.f_96541_.f_91074_
            );
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Component craftKey = Component.m_237115_("container.crafting");
        // Only this label is drawn, placed 89 px right of the title position in dark grey without
        // a shadow.
        guiGraphics.m_280614_(this.f_96547_, craftKey, this.f_97728_ + 89, this.f_97729_, 4210752, false);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The codex key acts on the slot under the mouse and always consumes the press, either by
        // opening another codex screen or by closing this one.
        if (keyCode == CodexKeyBinding.extendItemDetails.getKey().m_84873_()) {
            // With no slot under the mouse the stack is empty, which closes the screen just as an
            // empty slot does.
            ItemStack held = getSlotUnderMouse() != null ? this.getSlotUnderMouse().m_7993_() : ItemStack.f_41583_;

            if (held.m_41619_()){
                this.m_7379_();
                return true;
            }

            // Checks run curios, then armor, then renderable, so an item matching more than one
            // interface opens the first match. held != codexItem compares references, so pressing
            // on the stack already shown falls through and closes the screen.
            if (held.m_41720_() instanceof ICuriosCodex nextCurioCodex
                    && !nextCurioCodex.isUnImplemented() && held != codexItem && !Objects.equals(nextCurioCodex.curiosSlot(), "null")) {
                Minecraft.m_91087_().m_91152_(new CuriosCodexInventoryScreen(
                        Minecraft.m_91087_().f_91074_,
                        previousScreen,
                        held,
                        nextCurioCodex
                ));
                return true;
            }
            // Armor whose slot is MAINHAND is not opened here and drops through to the later
            // checks.
            if (held.m_41720_() instanceof IArmorCodex nextArmor
                    && !nextArmor.isUnImplemented() && held != codexItem && nextArmor.getArmorSlot() != EquipmentSlot.MAINHAND) {
                Minecraft.m_91087_().m_91152_(new ArmorCodexInventoryScreen(
                        Minecraft.m_91087_().f_91074_,
                        previousScreen,
                        held,
                        nextArmor
                ));
                return true;
            }
            // Only the WEAPON and ITEM types open a screen; any other type, or an unimplemented
            // item, falls through to close.
            if (held.m_41720_() instanceof IRenderableItemCodex nextCodex
                    && !nextCodex.isUnImplemented() && held != codexItem) {
                if (nextCodex.getItemType() == IRenderableItemCodex.CodexItemType.WEAPON) {
                    Minecraft.m_91087_().m_91152_(new WeaponCodexInventoryScreen(
                            Minecraft.m_91087_().f_91074_,
                            previousScreen,
                            held,
                            nextCodex
                    ));
                    return true;
                }
                if (nextCodex.getItemType() == IRenderableItemCodex.CodexItemType.ITEM) {
                    Minecraft.m_91087_().m_91152_(new ItemCodexInventoryScreen(
                            Minecraft.m_91087_().f_91074_,
                            previousScreen,
                            held,
                            nextCodex
                    ));
                    return true;
                }
            }
            this.m_7379_();
            return true;
        }
        // Escape is routed through m_7379_ so the previous screen is restored.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Hands control back to previousScreen; without one, the mouse is grabbed for the game.
        if (f_96541_ != null) {
            f_96541_.m_91152_(previousScreen);
            // Grabbing the mouse, like the inherited close, sets the screen to none, so both are
            // left to the case without a previous screen.
            if (previousScreen == null) f_96541_.f_91067_.m_91601_();
        }
        // These shared flags are cleared on every close, whether or not there is a previous screen
        // to return to.
        CodexScreenEvent.codexKeyVisibility = false;
        CodexScreenEvent.activeScreenClass = null;
        if (previousScreen == null) super.m_7379_();
    }
}
