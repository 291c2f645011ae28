// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SoundInstance (not the real class): a
// sound to be played by the sound manager.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public interface SoundInstance {
    /** Host: the sound event played. */
    SoundEvent sound();
}
