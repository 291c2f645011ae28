// Stand-in for Minecraft's net.minecraft.world.Container (not the real class): numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** getItem */
    ItemStack m_8020_(int index);

    /** setItem */
    void m_6836_(int index, ItemStack stack);
}
