/*
 * Drives the X key over inventory slots and checks which codex screen opens and what Escape, a
 * repeated X and a swap do. It uses the standard data, with sword, armour, map and ring at indexes
 * 0 to 3, PLAIN without codex data at 4 and index 5 empty. Each test ends with Curios marked
 * present again and no screen open.
 */
package lannerix.sl.codex.events;

import static lannerix.sl.codex.TestGame.KEY_ESCAPE;
import static lannerix.sl.codex.TestGame.KEY_X;
import static lannerix.sl.codex.TestGame.MC;
import static lannerix.sl.codex.TestGame.pressXOver;
import static lannerix.sl.codex.TestGame.pressXOverInventory;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import lannerix.sl.codex.SLMCodex;
import lannerix.sl.codex.screens.ArmorCodexInventoryScreen;
import lannerix.sl.codex.screens.CuriosCodexInventoryScreen;
import lannerix.sl.codex.screens.ItemCodexInventoryScreen;
import lannerix.sl.codex.screens.WeaponCodexInventoryScreen;

class CodexScreenEventTest {

    /**
     * Restores the Curios flag one test clears and closes any screen, so each test starts with
     * nothing open.
     */
    @AfterEach
    void close() {
        SLMCodex.isCurios = true;
        MC.m_91152_(null);
    }

    @Test
    void xOverACodexItemOpensTheScreenOfItsKind() {
        // Indexes 0 to 3 hold a weapon, armour, an item and a curio, so each opens its own screen
        // class.
        assertInstanceOf(WeaponCodexInventoryScreen.class, pressXOverInventory(0));
        assertInstanceOf(ArmorCodexInventoryScreen.class, pressXOverInventory(1));
        assertInstanceOf(ItemCodexInventoryScreen.class, pressXOverInventory(2));
        assertInstanceOf(CuriosCodexInventoryScreen.class, pressXOverInventory(3));
    }

    @Test
    void xOverAPlainItemAnEmptySlotOrACurioWithoutCuriosOpensNothing() {
        // PLAIN has no codex data and index 5 is empty, so the inventory stays open.
        assertInstanceOf(InventoryScreen.class, pressXOverInventory(4));
        assertInstanceOf(InventoryScreen.class, pressXOverInventory(5));
        // With Curios marked absent, the ring's curios codex opens nothing.
        SLMCodex.isCurios = false;
        assertInstanceOf(InventoryScreen.class, pressXOverInventory(3));
    }

    @Test
    void noSecondScreenOpensWhileOneIsOpenAndClosingResetsThat() {
        Screen inventory = new InventoryScreen(MC.f_91074_);
        MC.m_91152_(inventory);
        Screen first = pressXOver(0);
        // Posts the key event as if X reached the inventory again while the codex is open. The
        // assertion below shows the open codex is kept rather than replaced.
        ScreenEvent.KeyPressed.Post again = new ScreenEvent.KeyPressed.Post(inventory, KEY_X, 0, 0);
        MinecraftForge.EVENT_BUS.post(again);
        assertSame(first, MC.f_91080_);

        // Escape returns to the very inventory instance and clears the visibility flag. After
        // that, the same event opens a new weapon codex.
        MC.pressKey(KEY_ESCAPE);
        assertSame(inventory, MC.f_91080_);
        assertFalse(CodexScreenEvent.codexKeyVisibility);
        MinecraftForge.EVENT_BUS.post(again);
        assertNotSame(first, MC.f_91080_);
        assertInstanceOf(WeaponCodexInventoryScreen.class, MC.f_91080_);
    }

    @Test
    void inACodexScreenXSwapsToAnotherCodexAndClosesOverAPlainOrEmptySlot() {
        // Pressing X inside an open codex over another codex item replaces the screen with that
        // item's kind, in any order.
        pressXOverInventory(0);
        assertInstanceOf(ArmorCodexInventoryScreen.class, pressXOver(1));
        assertInstanceOf(CuriosCodexInventoryScreen.class, pressXOver(3));
        assertInstanceOf(ItemCodexInventoryScreen.class, pressXOver(2));
        assertInstanceOf(WeaponCodexInventoryScreen.class, pressXOver(0));
        // Over an item without codex data the codex closes back to an inventory screen and the
        // flag is cleared.
        assertInstanceOf(InventoryScreen.class, pressXOver(4));
        assertFalse(CodexScreenEvent.codexKeyVisibility);

        pressXOverInventory(2);
        // An empty slot closes a codex the same way a plain item does.
        assertInstanceOf(InventoryScreen.class, pressXOver(5));
    }

    @Test
    void escapeInEachCodexScreenReturnsToTheScreenItWasOpenedFrom() {
        // Each of the four codex kinds is opened from its own new inventory. assertSame checks
        // that Escape returns that instance, not a new one.
        for (int index = 0; index < 4; index++) {
            Screen inventory = new InventoryScreen(MC.f_91074_);
            MC.m_91152_(inventory);
            pressXOver(index);
            MC.pressKey(KEY_ESCAPE);
            assertSame(inventory, MC.f_91080_);
        }
    }
}
