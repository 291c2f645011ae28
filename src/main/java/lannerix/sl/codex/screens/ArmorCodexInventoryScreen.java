/*
 * Shows the player's inventory background and model in a screen shifted right, with an armor codex
 * panel for one item placed to its left. The constructor picks the menu and records in
 * screenInstance whether the player's own menu was reused; the layout step places the panel;
 * rendering draws the background, the model, the labels and, for the IN_VALID case, the carried
 * item. A key press on the codex binding can replace this screen with a codex screen for the
 * hovered item, passing the same previousScreen along. Closing goes back to previousScreen and
 * clears the static state in CodexScreenEvent.
 */
package lannerix.sl.codex.screens;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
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

public class ArmorCodexInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final ResourceLocation INVENTORY_LOCATION = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");

    private final Screen previousScreen;
    private final ItemStack codexItem;
    private final IArmorCodex codex;
    private final ScreenInstance screenInstance;
    private ArmorCodexPanel codexPanel;
    private float xMouse;
    private float yMouse;

    /**
     * Builds the screen around the player's open menu when it is an InventoryMenu, otherwise
     * around a fresh one, and records which case applies in screenInstance so the render step knows
     * whether to draw the carried item itself.
     */
    public ArmorCodexInventoryScreen(Player player, Screen previousScreen, ItemStack codexItem, IArmorCodex codex) {
        // The menu comes from resolveMenu, so the super constructor always receives an
        // InventoryMenu, and the title is the translation key "container.inventory".
        super(resolveMenu(player), player.m_150109_(), Component.m_237115_("container.inventory"));

        if (f_96541_ != null) f_96541_.f_91067_.m_91602_();

        this.previousScreen = previousScreen;
        this.codexItem = codexItem;
        this.codex = codex;

        // These 176 by 166 dimensions are also the texture region drawn by the background method,
        // so the two must change together.
        this.f_97726_  = 176;
        this.f_97727_ = 166;

        if (player.f_36096_ instanceof InventoryMenu) {
            this.screenInstance = ScreenInstance.VALID;
        } else {
            this.screenInstance = ScreenInstance.IN_VALID;
        }
    }

    /**
     * Reuses the player's current menu when it is an InventoryMenu; otherwise builds a new
     * InventoryMenu over the player's inventory, passing the negation of m_7500_.
     */
    private static InventoryMenu resolveMenu(Player player) {
        if (player.f_36096_ instanceof InventoryMenu inventoryMenu) {
            return inventoryMenu;
        }
        return new InventoryMenu(player.m_150109_(), !player.m_7500_(), player);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The background is centred and then moved 90 pixels right; on a 480 by 270 area it sits
        // at x = (480 - 176) / 2 + 90 = 242, y = (270 - 166) / 2 = 52.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2 + 90;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        this.m_169413_();

        // With a null or empty codex item no panel is added and codexPanel stays null, which the
        // render method checks before using it.
        if (codexItem != null && !codexItem.m_41619_()) {
            // The panel's x is f_97735_ - 350 + 176 + 5 = f_97735_ - 169; with its width of 165
            // its right edge ends 4 pixels left of the inventory background, at the same top and
            // height.
            codexPanel = new ArmorCodexPanel(f_97735_ - 350 + f_97726_ + 5, f_97736_, 165, f_97727_, codexItem, codex);
            m_142416_(codexPanel);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The mouse position is kept in fields because the background method reads it to turn the
        // player model toward the cursor.
        this.xMouse = mouseX;
        this.yMouse = mouseY;

        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics,mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        if (this.codexPanel != null) {
            this.m_280072_(guiGraphics, mouseX, mouseY);
        }

        // The carried item is drawn here when the player's open menu is not an InventoryMenu
        if (screenInstance == ScreenInstance.IN_VALID) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player != null) {
                ItemStack itemstack = player.f_36096_.m_142621_();
                if (!itemstack.m_41619_()) {
                    String countText = null;
                    // If the first condition holds, the carried stack is swapped for m_255036_
                    // with half its count rounded up, so 5 becomes ceil(2.5) = 3. Otherwise, with
                    // f_97738_ set and more than one entry in f_97737_, the count becomes
                    // f_97720_, and an empty result is drawn with a yellow 0.
                    if (!this.f_97711_.m_41619_() && this.f_97710_) {
                        itemstack = itemstack.m_255036_(Mth.m_14167_(itemstack.m_41613_() / 2.0F));
                    } else if (this.f_97738_ && this.f_97737_.size() > 1) {
                        itemstack = itemstack.m_255036_(this.f_97720_);
                        if (itemstack.m_41619_()) {
                            countText = ChatFormatting.YELLOW + "0";
                        }
                    }

                    // The stack is drawn at an offset of 7 left and 10 up from the cursor.
                    m_280211_(guiGraphics, itemstack, mouseX - 7, mouseY - 10, countText);
                }
            }
        }
    }

    /**
     * Pushes the pose and translates it 232 along z before drawing, so the stack is layered above
     * the slot contents. Then it pops the pose, and each push here needs that matching pop.
     */
    public void m_280211_(GuiGraphics guiGraphics, @NotNull ItemStack stack, int x, int y, @NotNull String count) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 232.0F);
        guiGraphics.m_280480_(stack, x, y);

        // Uses the item's own count font when its client extension gives one and falls back to the
        // screen font on null. The decorations move 8 pixels up while f_97711_ is not empty.
        Font font = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.ITEM_COUNT);
        guiGraphics.m_280302_(font == null ? this.f_96547_ : font, stack, x, y - (this.f_97711_.m_41619_() ? 0 : 8), count);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int i = this.f_97735_;
        int j = this.f_97736_;
        guiGraphics.m_280218_(INVENTORY_LOCATION, i, j, 0, 0, this.f_97726_, this.f_97727_);

        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // The model is anchored 51 right and 75 below the background corner at scale 30. Its
            // look direction is the anchor minus the mouse, with the eye point 50 above the
            // anchor, so a cursor at (i + 51, j + 25) gives zero offsets on both axes.
            InventoryScreen.m_274545_(guiGraphics, i + 51, j + 75, 30,i + 51 - this.xMouse, j + 75 - 50 - this.yMouse, this.f_96541_.f_91074_);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only the "container.crafting" label is drawn, 89 pixels right of the label origin; the
        // inherited inventory title label is not drawn.
        Component craftKey = Component.m_237115_("container.crafting");
        guiGraphics.m_280614_(this.f_96547_, craftKey, this.f_97728_ + 89, this.f_97729_, 4210752, false);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Pressing the codex key over a slot can open another codex screen for the stack in it.
        // The armor, renderable and curios checks run in that order, so an item matching several
        // opens the first one that qualifies. Each screen passes on the same previousScreen.
        if (keyCode == CodexKeyBinding.extendItemDetails.getKey().m_84873_()) {
            ItemStack held = getSlotUnderMouse() != null ? getSlotUnderMouse().m_7993_() : ItemStack.f_41583_;

            if (!held.m_41619_()) {
                if (held.m_41720_() instanceof IArmorCodex armorCodex) {
                    // held != codexItem compares references, so pressing over the stack this
                    // screen already shows falls through to closing the screen instead of
                    // reopening it.
                    if (!armorCodex.isUnImplemented() && held != codexItem) {
                        if (armorCodex.getArmorSlot() != EquipmentSlot.MAINHAND) {
                            Minecraft.m_91087_().m_91152_(new ArmorCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, armorCodex));
                            return true;
                        }
                    }
                }
                if (held.m_41720_() instanceof IRenderableItemCodex weaponCodex) {
                    if (!weaponCodex.isUnImplemented() && held != codexItem) {
                        if (weaponCodex.getItemType() == IRenderableItemCodex.CodexItemType.WEAPON) {
                            Minecraft.m_91087_().m_91152_(new WeaponCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, weaponCodex));
                            return true;
                        }
                        else if (weaponCodex.getItemType() == IRenderableItemCodex.CodexItemType.ITEM) {
                            Minecraft.m_91087_().m_91152_(new ItemCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, weaponCodex));
                            return true;
                        }
                    }
                }
                if (held.m_41720_() instanceof ICuriosCodex curiosCodex) {
                    // A curios codex whose curiosSlot is the string "null" is not opened and the
                    // screen closes instead.
                    if (!curiosCodex.isUnImplemented() && held != codexItem && !Objects.equals(curiosCodex.curiosSlot(), "null")) {
                        Minecraft.m_91087_().m_91152_(new CuriosCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, curiosCodex));
                        return true;
                    }
                }

                // A non-empty hovered stack that fits none of the checks closes the screen, and so
                // does an empty hover; the key is consumed in both cases.
                m_7379_();
            }
            else m_7379_();

            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }

        // Keys other than the codex binding and Escape go to the inherited handling.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(previousScreen);
            // Grabbing the mouse, like the inherited close, sets the screen to none, so both are
            // left to the case without a previous screen.
            if (previousScreen == null) f_96541_.f_91067_.m_91601_();
        }

        // These static fields are reset on every close, whether or not a previous screen is
        // restored.
        CodexScreenEvent.codexKeyVisibility = false;
        CodexScreenEvent.activeScreenClass = null;

        // The inherited close runs only when there is no previous screen, so it cannot replace the
        // screen that was just restored.
        if (previousScreen == null) super.m_7379_();
    }
}
