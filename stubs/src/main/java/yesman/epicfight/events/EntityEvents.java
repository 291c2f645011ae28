// Stand-in for Epic Fight's yesman.epicfight.events.EntityEvents (not the real class): ticks a
// player's patch on Forge's living tick, as Epic Fight does.
package yesman.epicfight.events;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class EntityEvents {
    @SubscribeEvent
    public static void tickEvent(LivingEvent.LivingTickEvent event) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), PlayerPatch.class);
        if (patch != null) {
            patch.tick();
        }
    }
}
