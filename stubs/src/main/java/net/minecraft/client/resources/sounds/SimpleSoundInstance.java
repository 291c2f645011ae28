// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance (not the real class):
// a sound event with its volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final float volume;
    private final float pitch;

    private SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** forUI: a user-interface sound with this pitch and volume. */
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, volume, pitch);
    }

    @Override
    public SoundEvent sound() {
        return sound;
    }

    /** Host: the volume. */
    public float volume() {
        return volume;
    }

    /** Host: the pitch. */
    public float pitch() {
        return pitch;
    }
}
