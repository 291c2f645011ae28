// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext (not the real class): how an item model is shown.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GROUND,
    FIXED
}
