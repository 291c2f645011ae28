/*
 * Shows the player's inventory on the right with a codex panel for one item to its left, and lets
 * a key swap to another codex screen for the item under the mouse. The constructor picks the menu
 * and records whether it was borrowed from the player or newly built. Layout runs in m_7856_,
 * which places the inventory and adds the WeaponCodexPanel beside it. Each frame m_88315_ stores
 * the mouse position that m_7286_ later reads to aim the player model. Closing goes back to the
 * screen that was open before and clears shared static state in CodexScreenEvent.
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

@SuppressWarnings("removal")
public class WeaponCodexInventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    private static final ResourceLocation INVENTORY_LOCATION =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/gui/container/inventory.png");

    /**
     * Screen restored on close; it is passed unchanged to any codex screen opened from here, so a
     * chain of codex screens still returns to the same screen.
     */
    private final Screen previousScreen;
    private final ItemStack codexItem;
    private final IRenderableItemCodex codex;

    /**
     * Set from the last render call; m_7286_ reads them to turn the player model toward the
     * cursor.
     */
    private float xMouse;
    private float yMouse;

    /**
     * Reuses the player's f_36096_ when it already is an InventoryMenu; otherwise builds a fresh
     * InventoryMenu over the player's m_150109_() inventory.
     */
    private static InventoryMenu resolveMenu(Player player) {
        if (player.f_36096_ instanceof InventoryMenu valid) {
            return valid;
        }
        return new InventoryMenu(player.m_150109_(), !player.m_7500_(), player);
    }

    /**
     * VALID when the menu came from the player's f_36096_, IN_VALID when resolveMenu had to build
     * one; render only draws the carried stack itself in the IN_VALID case.
     */
    private final ScreenInstance screenInstance;
    private WeaponCodexPanel codexPanel;

    @SuppressWarnings("resource")
    public WeaponCodexInventoryScreen(Player player, Screen previousScreen, ItemStack codexItem, IRenderableItemCodex codex) {
        super(resolveMenu(player), player.m_150109_(), Component.m_237115_("container.inventory"));

        if (f_96541_ != null) {
            f_96541_.f_91067_.m_91602_();
        }

        this.previousScreen = previousScreen;
        this.codexItem = codexItem;
        this.codex = codex;

        // Width and height of the region drawn from INVENTORY_LOCATION in m_7286_, and the base
        // for every offset below.
        this.f_97726_ = 176;
        this.f_97727_ = 166;

        // Repeats the test in resolveMenu, so this records which branch resolveMenu took.
        if (player.f_36096_ instanceof InventoryMenu) {
            this.screenInstance = ScreenInstance.VALID;
        } else {
            this.screenInstance = ScreenInstance.IN_VALID;
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Centres the 176-wide inventory and then shifts it 90 right to leave space for the panel;
        // with f_96543_ = 480 that gives (480 - 176) / 2 + 90 = 242.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2 + 90;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

        this.m_169413_();

        // No panel for a null or empty codex item; codexPanel then stays null, which render
        // checks.
        if (codexItem != null && !codexItem.m_41619_()) {
            // With f_97726_ = 176 this is f_97735_ - 169, so the 165-wide panel ends 4 pixels left
            // of the inventory.
            this.codexPanel = new WeaponCodexPanel(
                    this.f_97735_ - 350 + this.f_97726_ + 5,
                    this.f_97736_,
                    165,
                    this.f_97727_,
                    codexItem,
                    codex
            );

            this.m_142416_(this.codexPanel);
        }
    }

    /**
     * Renders the main inventory GUI widget.
     *
     * @param guiGraphics Graphics handler for GUI rendering.
     * @param mouseX Current mouse X-coordinate.
     * @param mouseY Current mouse Y-coordinate.
     * @param partialTicks Ticks for smooth animation.
     */
    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Kept as fields because m_7286_ receives the mouse position but aims the model from these
        // stored values.
        this.xMouse = mouseX;
        this.yMouse = mouseY;

        this.m_280273_(guiGraphics);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);

        if (this.codexPanel != null) {
            this.m_280072_(guiGraphics, mouseX, mouseY);
        }

        // For a newly built menu the carried stack is read from the player's own f_36096_ and
        // drawn here at the cursor.
        if (this.screenInstance == ScreenInstance.IN_VALID ) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            if (player != null) {
                ItemStack itemstack = player.f_36096_.m_142621_();
                if (!itemstack.m_41619_()) {
                    String countText = null;
                    // Shows half the carried count, rounded up: 7 items display as ceil(3.5) = 4.
                    if (!this.f_97711_.m_41619_() && this.f_97710_) {
                        itemstack = itemstack.m_255036_(Mth.m_14167_(itemstack.m_41613_() / 2.0F));
                    } else if (this.f_97738_ && this.f_97737_.size() > 1) {
                        itemstack = itemstack.m_255036_(this.f_97720_);
                        if (itemstack.m_41619_()) {
                            countText = ChatFormatting.YELLOW + "0";
                        }
                    }

                    // Offsets of -7 and -10 put the item just up and left of the cursor.
                    this.m_280211_(guiGraphics, itemstack, mouseX - 7, mouseY - 10, countText);
                }
            }
        }
    }

    /**
     * Renders a floating ItemStack and manages its display count.
     *
     * @param guiGraphics The GUI graphics context.
     * @param itemStack The item stack being rendered.
     * @param xPos The x-coordinate for rendering.
     * @param yPos The y-coordinate for rendering.
     * @param countText Optional text to render count details.
     */
    public void m_280211_(GuiGraphics guiGraphics, @NotNull ItemStack itemStack, int xPos, int yPos, String countText) {
        // Every push here must meet the pop at the end, or the 232 z-offset would carry into later
        // drawing.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 232.0F);
        guiGraphics.m_280480_(itemStack, xPos, yPos);
        // Uses the item's own count font from its client extensions and falls back to the screen
        // font when it returns null.
        Font font = IClientItemExtensions.of(itemStack).getFont(itemStack, IClientItemExtensions.FontContext.ITEM_COUNT);

        // The count text moves up 8 pixels whenever f_97711_ is not empty.
        guiGraphics.m_280302_(font == null ? this.f_96547_ : font, itemStack, xPos, yPos - (f_97711_.m_41619_() ? 0 : 8), countText);
        guiGraphics.m_280168_().m_85849_();
    }

    /**
     * Renders the background image of the GUI and player model.
     *
     * @param guiGraphics Graphics handler for GUI rendering.
     * @param partialTicks Ticks for smooth animation.
     * @param mouseX Current mouse X-coordinate.
     * @param mouseY Current mouse Y-coordinate.
     */
    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int i = this.f_97735_;
        int j = this.f_97736_;
        // Draws the top-left f_97726_ by f_97727_ area of the texture at the inventory's position.
        guiGraphics.m_280218_(INVENTORY_LOCATION, i, j, 0, 0, this.f_97726_, this.f_97727_);
        if (this.f_96541_ != null) {
            if (this.f_96541_.f_91074_ != null) {
                // Model anchored at (i + 51, j + 75) with size 30; with i = 242 and xMouse = 300
                // the horizontal look offset is 242 + 51 - 300 = -7.
                InventoryScreen.m_274545_(
                        guiGraphics, i + 51, j + 75, 30, i + 51 - this.xMouse, j + 75 - 50 - this.yMouse, this.f_96541_.f_91074_
                );
            }
        }
    }

    /**
     * Renders additional content specific to this screen.
     *
     * @param guiGraphics Graphics handler for GUI rendering.
     * @param mouseX Current mouse X-coordinate.
     * @param mouseY Current mouse Y-coordinate.
     */
    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        Component craftKey = Component.m_237115_("container.crafting");
        guiGraphics.m_280614_(this.f_96547_, craftKey, this.f_97728_ + 89, this.f_97729_, 4210752, false);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // This key always ends here with true: it opens another codex screen or closes this one.
        if (keyCode == CodexKeyBinding.extendItemDetails.getKey().m_84873_()) {
            // No slot under the mouse gives the empty stack, which goes straight to close.
            ItemStack held = this.getSlotUnderMouse() != null ? this.getSlotUnderMouse().m_7993_() : ItemStack.f_41583_;
            if (!held.m_41619_()) {

                // Armor is tested first, so an item matching several codex types opens the armor
                // screen; held != codexItem compares instances, so pressing on the shown stack
                // closes instead.
                if (held.m_41720_() instanceof IArmorCodex armorCodex && !armorCodex.isUnImplemented() && held != this.codexItem && armorCodex.getArmorSlot() != EquipmentSlot.MAINHAND) {
                    Minecraft.m_91087_().m_91152_(new ArmorCodexInventoryScreen(Minecraft.m_91087_().f_91074_,previousScreen, held,armorCodex));
                    return true;
                }

                // WEAPON reopens this screen type for the new stack and ITEM opens the item
                // screen; any other type falls through to the curios test.
                if (held.m_41720_() instanceof IRenderableItemCodex weaponCodex && !weaponCodex.isUnImplemented() && held != this.codexItem) {
                    if (weaponCodex.getItemType() == IRenderableItemCodex.CodexItemType.WEAPON) {
                        Minecraft.m_91087_().m_91152_(new WeaponCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen ,held, weaponCodex));
                        return true;
                    } else if (weaponCodex.getItemType() == IRenderableItemCodex.CodexItemType.ITEM) {
                        Minecraft.m_91087_().m_91152_(new ItemCodexInventoryScreen(Minecraft.m_91087_().f_91074_, previousScreen ,held, weaponCodex));
                        return true;
                    }
                }

                // A curios item whose slot name is the string "null" is not opened.
                if (held.m_41720_() instanceof ICuriosCodex curiosCodex && !curiosCodex.isUnImplemented() && held != this.codexItem && !Objects.equals(curiosCodex.curiosSlot(), "null")) {
                    Minecraft.m_91087_().m_91152_(new CuriosCodexInventoryScreen(Minecraft.m_91087_().f_91074_,previousScreen, held,curiosCodex ));
                    return true;
                }

                // Nothing matched, so the key closes this screen.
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
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.previousScreen);
            // Grabbing the mouse, like the inherited close, sets the screen to none, so both are
            // left to the case without a previous screen.
            if (this.previousScreen == null) this.f_96541_.f_91067_.m_91601_();
        }

        // Runs on every close, with or without a previous screen, so CodexScreenEvent never keeps
        // pointing at a closed screen.
        CodexScreenEvent.codexKeyVisibility = false;
        CodexScreenEvent.activeScreenClass = null;

        // With a previous screen the inherited close is skipped, since it would replace the screen
        // just restored.
        if (this.previousScreen == null) super.m_7379_();
    }
}
