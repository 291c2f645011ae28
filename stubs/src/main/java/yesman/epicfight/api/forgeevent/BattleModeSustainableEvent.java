// Stand-in for Epic Fight's yesman.epicfight.api.forgeevent.BattleModeSustainableEvent (not the real class): the event asking whether a player patch may stay in battle mode.
package yesman.epicfight.api.forgeevent;

import net.minecraftforge.eventbus.api.Event;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class BattleModeSustainableEvent extends Event {
    private final PlayerPatch<?> playerpatch;

    public BattleModeSustainableEvent(PlayerPatch<?> playerpatch) {
        this.playerpatch = playerpatch;
    }
}
