// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (not the real class): 41 slots (0-8 hotbar, 9-35 main, 36-39 armor feet..head, 40 offhand).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(41);
    }
}
