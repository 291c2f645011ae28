// Stand-in for the SLL library's lannerix.sl.library.logic.PlayerStatement (not the real class, written from how the mod calls it): checks that a player can be worked with.
package lannerix.sl.library.logic;

import net.minecraft.world.entity.player.Player;

public class PlayerStatement {

    /** A player is valid when there is one and it belongs to a level. */
    public static boolean isValidPlayer(Player player) {
        return player != null && player.m_9236_() != null;
    }
}
