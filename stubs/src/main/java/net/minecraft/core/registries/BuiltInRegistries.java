// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries (not the real class): the item registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    /** ITEM. */
    public static final Registry<Item> f_257033_ = new Registry<>();
}
