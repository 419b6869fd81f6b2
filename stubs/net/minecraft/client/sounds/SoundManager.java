// Stand-in for Minecraft's SoundManager: no audio device; it knows what is playing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;

public class SoundManager {
    public final List<AbstractSoundInstance> playing = new ArrayList<>();

    public void m_120367_(AbstractSoundInstance sound) { playing.add(sound); }
    public void m_120399_(AbstractSoundInstance sound) { playing.remove(sound); }
}
