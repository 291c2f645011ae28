// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the real class): the player this
// client controls; here just a Player in the client level.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** Host: the local player with this profile in the level. */
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }
}
