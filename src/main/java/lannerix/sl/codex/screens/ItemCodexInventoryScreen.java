/*
 * Shows the player inventory as a container screen moved 90 pixels right, with an ItemCodexPanel
 * for the given codex item placed to its left. The constructor reuses the player's open
 * InventoryMenu when there is one and otherwise builds its own, recording which happened in
 * screenInstance. In the second case, rendering draws the carried stack itself from the player's
 * current menu. Pressing the codex key over a slot swaps this screen for the armor, weapon, item
 * or curios codex screen that fits the hovered stack and passes previousScreen along. Closing
 * returns to previousScreen and clears the CodexScreenEvent state.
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

public class ItemCodexInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final ResourceLocation INVENTORY_LOCATION = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");
    /**
     * Screen restored on close. It is also handed to any codex screen opened from here, so a chain
     * of codex screens still closes back to the first one's origin.
     */
    private final Screen previousScreen;
    /**
     * Stack shown in the panel. Key handling compares hovered stacks to it by reference, so the
     * entry already shown is not reopened.
     */
    private final ItemStack codexItem;
    private final IRenderableItemCodex codex;
    private final ScreenInstance screenInstance;
    private ItemCodexPanel codexPanel;
    /**
     * Last mouse position stored by the render method, read by the background drawing to aim the
     * player model.
     */
    private float xMouse;
    private float yMouse;

    public ItemCodexInventoryScreen(Player player, Screen previousScreen, ItemStack codexItem, IRenderableItemCodex codex) {
        // resolveMenu is static so it can run before super; screenInstance below records which
        // branch it took.
        super(resolveMenu(player), player.m_150109_(), Component.m_237115_("container.inventory"));

        if (f_96541_ != null) {
            f_96541_.f_91067_.m_91602_();
        }

        this.previousScreen = previousScreen;
        this.codexItem = codexItem;
        this.codex = codex;
        this.f_97726_ = 176;
        this.f_97727_ = 166;

        // Same test as resolveMenu, so VALID means the screen is working on the player's own open
        // menu.
        if (player.f_36096_ instanceof InventoryMenu) {
            this.screenInstance = ScreenInstance.VALID;
        } else {
            this.screenInstance = ScreenInstance.IN_VALID;
        }
    }

    /**
     * Static because it runs before super. It returns the player's open menu when that is an
     * InventoryMenu, otherwise a new one over the player's inventory.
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

        // Centres the 176-wide image, then moves it 90 right to leave room for the panel; for
        // example, width 480 gives (480 - 176) / 2 + 90 = 242.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2 + 90;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        this.m_169413_();

        if (codexItem != null && !codexItem.m_41619_()) {
            // Panel x is left - 350 + 176 + 5, that is left - 169. With left 242 the 165-wide
            // panel spans 73 to 238, four pixels short of the inventory. No panel is made for a
            // null or empty codex stack.
            codexPanel = new ItemCodexPanel(
                    this.f_97735_ - 350 + this.f_97726_ + 5,
                    this.f_97736_,
                    165,
                    this.f_97727_,
                    codexItem,
                    codex
            );

            this.m_142416_(codexPanel);
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        xMouse = mouseX;
        yMouse = mouseY;

        this.m_280273_(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        if (codexPanel != null) {
            this.m_280072_(guiGraphics, mouseX, mouseY);
        }

        // With a separately built menu, the carried stack is read from the player's current menu
        // rather than this screen's and drawn at the cursor here.
        if (this.screenInstance == ScreenInstance.IN_VALID) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            if (player != null) {
                ItemStack stack = player.f_36096_.m_142621_();
                if (!stack.m_41619_()) {
                    String countText = null;
                    if (!this.f_97711_.m_41619_() && this.f_97710_) {
                        // While f_97710_ is set and f_97711_ is non-empty, the count shown is half
                        // rounded up; for example, 5 becomes ceil(2.5) = 3.
                        stack = stack.m_255036_(Mth.m_14167_(stack.m_41613_() / 2.0F));
                    } else if (this.f_97738_ && this.f_97737_.size() > 1) {
                        // During a drag over more than one slot the count is f_97720_. If that
                        // leaves the stack empty, a yellow 0 is drawn as its count text.
                        stack = stack.m_255036_(this.f_97720_);
                        if (stack.m_41619_()) {
                            countText = String.valueOf(ChatFormatting.YELLOW) + "0";
                        }
                    }

                    // Offsets of -7 and -10 place the item up and to the left of the cursor point.
                    this.m_280211_(guiGraphics, stack, mouseX - 7, mouseY - 10, countText);
                }
            }
        }
    }

    /**
     * Draws an item with its count or the given text. The pose is pushed and moved 232 along z so
     * the item sits over the rest of the screen, then popped so the shift does not carry into
     * later drawing. The count font comes from the item's client extensions, falling back to the
     * screen font, and the text moves 8 pixels up when f_97711_ is non-empty.
     */
    public void m_280211_(GuiGraphics guiGraphics, @NotNull ItemStack stack, int x, int y, @NotNull String text) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 232.0F);
        guiGraphics.m_280480_(stack, x, y);

        Font font = IClientItemExtensions.of(stack).getFont(stack, IClientItemExtensions.FontContext.ITEM_COUNT);
        guiGraphics.m_280302_(font == null ? this.f_96547_ : font, stack, x, y - (this.f_97711_.m_41619_() ? 0 : 8), text);

        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        guiGraphics.m_280218_(INVENTORY_LOCATION, left, top, 0, 0, this.f_97726_, this.f_97727_);

        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            // The player model is drawn at (left + 51, top + 75) with size 30. Its look offsets
            // come from the stored mouse, so a cursor at (left + 51, top + 25) gives offsets of 0
            // and 0.
            InventoryScreen.m_274545_(guiGraphics, left + 51, top + 75, 30,
                    left + 51 - this.xMouse,
                    top + 75 - 50 - this.yMouse,
                    this.f_96541_.f_91074_);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Component craftKey = Component.m_237115_("container.crafting");
        // Only the crafting label is drawn, 89 pixels right of the f_97728_ label x.
        guiGraphics.m_280614_(this.f_96547_, craftKey, this.f_97728_ + 89, this.f_97729_, 4210752, false);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The checks run armor first, then renderable weapon or item, then curios, so an item
        // fitting several interfaces opens the first match. held != codexItem compares references,
        // so the stack already shown never reopens. Each new screen gets previousScreen, not this
        // screen.
        if (keyCode == CodexKeyBinding.extendItemDetails.getKey().m_84873_()) {
            ItemStack held = this.getSlotUnderMouse() != null ? this.getSlotUnderMouse().m_7993_() : ItemStack.f_41583_;
            if (!held.m_41619_()) {
                if (held.m_41720_() instanceof IArmorCodex armorCodex) {
                    if (!armorCodex.isUnImplemented() && held != codexItem) {
                        // Armor whose slot is MAINHAND falls through to the later checks.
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
                        } else if (weaponCodex.getItemType() == IRenderableItemCodex.CodexItemType.ITEM) {
                            Minecraft.m_91087_().m_91152_(new ItemCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, weaponCodex));
                            return true;
                        }
                    }
                }

                if (held.m_41720_() instanceof ICuriosCodex curiosCodex) {
                    if (!curiosCodex.isUnImplemented() && held != codexItem) {
                        // A curios slot equal to the string "null" counts as having no slot.
                        if (!Objects.equals(curiosCodex.curiosSlot(), "null")) {
                            Minecraft.m_91087_().m_91152_(new CuriosCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen, held, curiosCodex));
                            return true;
                        }
                    }
                }

                // With no match, including the shown stack itself, the screen closes; the key
                // press is consumed in every branch.
                this.m_7379_();
            } else {
                this.m_7379_();
            }

            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(this.previousScreen);
            // Grabbing the mouse, like the inherited close, sets the screen to none, so both are
            // left to the case without a previous screen.
            if (this.previousScreen == null) f_96541_.f_91067_.m_91601_();
        }

        // Cleared whether or not a previous screen exists, so every close through this method
        // resets the codex state.
        CodexScreenEvent.codexKeyVisibility = false;
        CodexScreenEvent.activeScreenClass = null;

        if (this.previousScreen == null) super.m_7379_();
    }
}
