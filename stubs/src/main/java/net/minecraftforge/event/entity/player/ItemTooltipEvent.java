// Stand-in for Forge's net.minecraftforge.event.entity.player.ItemTooltipEvent (not the real class): posted with an item's tooltip lines so listeners can edit them.
package net.minecraftforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.eventbus.api.Event;

import java.util.List;

public class ItemTooltipEvent extends Event {
    private final ItemStack itemStack;
    private final Player player;
    private final List<Component> toolTip;

    public ItemTooltipEvent(ItemStack itemStack, Player player, List<Component> toolTip, TooltipFlag flags) {
        this.itemStack = itemStack;
        this.player = player;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    /** The player the tooltip is built for, or null. */
    public Player getEntity() {
        return player;
    }

    /** The tooltip's own mutable list. */
    public List<Component> getToolTip() {
        return toolTip;
    }
}
