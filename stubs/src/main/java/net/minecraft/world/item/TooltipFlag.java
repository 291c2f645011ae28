// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (not the real class): whether a tooltip is built advanced and/or for creative.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    Default f_256752_ = new Default(false, false);

    record Default(boolean advanced, boolean creative) implements TooltipFlag {
    }
}
