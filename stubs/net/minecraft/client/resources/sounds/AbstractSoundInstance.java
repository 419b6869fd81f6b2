// Stand-in for Minecraft's AbstractSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance {
    protected final SoundSource source;
    protected boolean f_119578_;
    protected int f_119579_;
    protected float f_119573_;
    protected float f_119574_;
    protected boolean f_119582_;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;

    /**
     * Drops the sound and random, which Minecraft's keeps.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) { this.source = source; }
}
