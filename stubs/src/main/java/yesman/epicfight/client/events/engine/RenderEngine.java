// Stand-in for Epic Fight's yesman.epicfight.client.events.engine.RenderEngine (not the real class): only its tooltip listener, which lets the item capability edit the tooltip.
package yesman.epicfight.client.events.engine;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class RenderEngine {

    public static class Events {

        @SubscribeEvent
        public static void itemTooltip(ItemTooltipEvent event) {
            // This first getEntity call is the one the mod's mixin redirects.
            Player player = event.getEntity();
            if (player == null) return;
            PlayerPatch<?> playerpatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
            if (playerpatch == null) return;
            EpicFightCapabilities.getItemCapability(event.getItemStack())
                    .ifPresent(cap -> cap.modifyItemTooltip(event.getItemStack(), event.getToolTip(), playerpatch));
        }
    }
}
