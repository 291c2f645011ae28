// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (not the real class): the level as
// the client sees it; here just a Level.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Host: an empty client level at game time 0. */
    public ClientLevel() {
    }
}
