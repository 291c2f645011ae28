// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (not the real class): keeps, in order,
// the sounds it was asked to play (there is no audio here).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** Host: the client's sound manager. */
    public SoundManager() {
    }

    /** play */
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
    }

    /** Host: the sounds played so far, in order. */
    public List<SoundInstance> played() {
        return played;
    }
}
