/*
 * Sound instance that plays QUEUE_THEME in the MUSIC category with a fresh random source; its
 * fields are fixed in the constructor, and QueueScreen starts and stops one per screen.
 */
package nl.caltevel.queue;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class QueueLoopSound extends AbstractSoundInstance {
    public QueueLoopSound() {
        super(CalteVelQueue.QUEUE_THEME.get(), SoundSource.MUSIC, RandomSource.m_216327_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.65F;
        this.f_119574_ = 1.0F;
        this.f_119582_ = true;
        this.f_119577_ = 0.0D;
        this.f_119576_ = 0.0D;
        this.f_119575_ = 0.0D;
    }
}
