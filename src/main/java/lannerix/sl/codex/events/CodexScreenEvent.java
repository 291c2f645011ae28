/*
 * Client key and screen-closing handlers that open a detail screen for a codex item hovered in a
 * container screen, then reset the open guard afterwards. onScreenCodexKeyEvent checks the event,
 * the screen, the hovered stack, the codex and the pressed key in turn. It then passes a new codex
 * screen to m_91152_ and sets codexKeyVisibility and activeScreenClass. onScreenClose clears both
 * fields when one of the four codex screen classes closes, which is what lets the key open a
 * screen again.
 */
package lannerix.sl.codex.events;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.interfaces.armor.IArmorCodex;
import lannerix.sl.codex.interfaces.core.ICodex;
import lannerix.sl.codex.interfaces.curios.ICuriosCodex;
import lannerix.sl.codex.interfaces.renderable.IRenderableItemCodex;
import lannerix.sl.codex.keys.CodexKeyBinding;
import lannerix.sl.codex.screens.ArmorCodexInventoryScreen;
import lannerix.sl.codex.screens.CuriosCodexInventoryScreen;
import lannerix.sl.codex.screens.ItemCodexInventoryScreen;
import lannerix.sl.codex.screens.WeaponCodexInventoryScreen;
import lannerix.sl.library.config.SLLibraryConfigFile;
import lannerix.sl.library.logic.ExecutionStatement;

public class CodexScreenEvent {

    // This variable acts as a safety check, ensuring we only open the Codex screen
    // once, preventing it from opening continuously.
    public static boolean codexKeyVisibility = false;
    /**
     * Set to the class of the codex screen that was just opened, and reset to null when any of the
     * four codex screens closes.
     */
    public static Class<?> activeScreenClass = null;

    public CodexScreenEvent() {
    }

    /**
     * Opens the Codex screen based on the item type.
     *
     */
    @SubscribeEvent
    public static void onScreenCodexKeyEvent(final ScreenEvent.KeyPressed.Post event) {
        // The whole handler body is passed as a lambda to runConditionally, together with the
        // config value from getErrorSLLibrary.
        ExecutionStatement.runConditionally(
                SLLibraryConfigFile.getErrorSLLibrary(),
                () -> {
                    if (event == null)
                        return;

                    // Checking for screen compatibility
                    Screen eventScreen = event.getScreen();

                    // Only AbstractContainerScreen offers getSlotUnderMouse, so key presses on any
                    // other screen are ignored; the pattern variable container is used below.
                    if (!(eventScreen instanceof AbstractContainerScreen<?> container))
                        return;

                    // Check if the hovered over item is valid
                    final ItemStack held = container.getSlotUnderMouse() != null
                            ? container.getSlotUnderMouse().m_7993_()
                            : ItemStack.f_41583_;

                    // The stack comes from the slot under the mouse, or is ItemStack.f_41583_ when
                    // there is none; if m_41619_ reports true the handler stops here.
                    if (held.m_41619_())
                        return;

                    Item heldItem = held.m_41720_();
                    // Checking if the item is a codex
                    if (!(heldItem instanceof ICodex baseCodex))
                        return;

                    // Codex items flagged by isUnImplemented never open a screen.
                    if (baseCodex.isUnImplemented())
                        return;

                    // The key test comes after the item checks. It compares the event key code
                    // with the m_84873_ value of the extendItemDetails binding, and while
                    // codexKeyVisibility is true no further screen is created.
                    if (!(event.getKeyCode() == CodexKeyBinding.extendItemDetails.getKey().m_84873_()) || codexKeyVisibility)
                        return;

                    Minecraft minecraft = Minecraft.m_91087_();
                    // Open the screen that matches the kind of codex
                    Player player = minecraft.f_91074_; // Grabbing the player
                    Screen screen = event.getScreen(); // Grabbing the screen

                    // The armor, curios and renderable checks are separate if statements, not an
                    // else chain. A codex matching more than one creates each matching screen in
                    // turn, and activeScreenClass ends up holding the class of the last one.
                    if (baseCodex instanceof IArmorCodex armorCodex) {
                        minecraft.m_91152_(new ArmorCodexInventoryScreen(player, screen, held, armorCodex));
                        codexKeyVisibility = true;
                        activeScreenClass = ArmorCodexInventoryScreen.class;
                    }

                    // A curios screen needs SLMCodex.isCurios to be true and a curiosSlot value
                    // that is not the string "null".
                    if (SLMCodex.isCurios && baseCodex instanceof ICuriosCodex curiosCodex && !Objects.equals(curiosCodex.curiosSlot(), "null")) {
                        minecraft.m_91152_(new CuriosCodexInventoryScreen(player, screen, held, curiosCodex));
                        codexKeyVisibility = true;
                        activeScreenClass = CuriosCodexInventoryScreen.class;
                    }

                    if (baseCodex instanceof IRenderableItemCodex renderableItemCodex) {
                        IRenderableItemCodex.CodexItemType codexItemType = renderableItemCodex.getItemType();

                        // Only WEAPON and ITEM open a screen here; a null item type makes the
                        // switch throw a NullPointerException.
                        switch (codexItemType) {
                            case WEAPON -> {
                                minecraft.m_91152_(new WeaponCodexInventoryScreen(player, screen, held, renderableItemCodex));
                                codexKeyVisibility = true;
                                activeScreenClass = WeaponCodexInventoryScreen.class;
                            }

                            case ITEM -> {
                                minecraft.m_91152_(new ItemCodexInventoryScreen(player, screen, held, renderableItemCodex));
                                codexKeyVisibility = true;
                                activeScreenClass = ItemCodexInventoryScreen.class;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Resets the codex visibility state when a codex screen is closed.
     *
     */
    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        // The guard fields are reset only when the closing screen is one of the codex screen
        // classes, so closing any other screen leaves codexKeyVisibility as it was. The four
        // checks are independent, and each one sets the same two values.
        Screen screen = event.getScreen();

        if (screen instanceof ArmorCodexInventoryScreen) {
            codexKeyVisibility = false;
            activeScreenClass = null;

        }
        if (screen instanceof CuriosCodexInventoryScreen) {
            codexKeyVisibility = false;
            activeScreenClass = null;

        }
        if (screen instanceof ItemCodexInventoryScreen) {
            codexKeyVisibility = false;
            activeScreenClass = null;

        }
        if (screen instanceof WeaponCodexInventoryScreen) {
            codexKeyVisibility = false;
            activeScreenClass = null;

        }
    }
}
