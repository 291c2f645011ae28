// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions (not the real class): an item's client hooks; no item supplies its own here.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    /** The stack's item extensions: no stand-in item has its own, so the defaults. */
    static IClientItemExtensions of(ItemStack stack) {
        return new IClientItemExtensions() {
        };
    }

    /** The font to draw the stack with in that context; null means the default font. */
    default Font getFont(ItemStack stack, FontContext context) {
        return null;
    }

    enum FontContext {
        ITEM_COUNT
    }
}
