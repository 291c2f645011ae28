// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (not the real class): the player inventory screen's 46 slots at their usual places.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    /** active and owner are taken as Minecraft takes them; crafting does not run here, so they are not used. */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        SimpleContainer result = new SimpleContainer(1);
        SimpleContainer crafting = new SimpleContainer(4);
        // 0: crafting result; 1-4: 2x2 crafting grid.
        f_38839_.add(new Slot(result, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                f_38839_.add(new Slot(crafting, col + row * 2, 98 + col * 18, 18 + row * 18));
            }
        }
        // 5-8: armor, head (inventory 39) down to feet (36).
        for (int i = 0; i < 4; i++) {
            f_38839_.add(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        // 9-35: main inventory (inventory 9-35).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                f_38839_.add(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // 36-44: hotbar (inventory 0-8).
        for (int col = 0; col < 9; col++) {
            f_38839_.add(new Slot(inventory, col, 8 + col * 18, 142));
        }
        // 45: offhand (inventory 40).
        f_38839_.add(new Slot(inventory, 40, 77, 62));
    }
}
