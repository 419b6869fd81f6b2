/*
 * Holds the latest queue state on the client and the moment the queue opened, from which the
 * remaining minimum wait is computed. accept is the only writer, run on the main thread from the
 * packet handler, and it also opens or closes QueueScreen to match the state.
 */
package nl.caltevel.queue;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientQueueState {
    private static QueueStatePacket state = QueueStatePacket.close();
    private static long openedAtNanos = 0L;

    public static QueueStatePacket get() {
        return state;
    }

    public static int minimumWaitRemainingSeconds() {
        QueueStatePacket current = state;
        if (!current.open() || current.minimumWaitSeconds() <= 0 || openedAtNanos == 0L) return 0;
        long elapsedNanos = Math.max(0L, System.nanoTime() - openedAtNanos);
        long totalNanos = current.minimumWaitSeconds() * 1_000_000_000L;
        long remainingNanos = Math.max(0L, totalNanos - elapsedNanos);
        // Rounds up to whole seconds: a 30 s wait with 12.4 s elapsed leaves 17.6 s, shown as 18,
        // and 0 appears only once the wait has fully passed.
        return (int) ((remainingNanos + 999_999_999L) / 1_000_000_000L);
    }

    public static void accept(QueueStatePacket next) {
        boolean wasOpen = state.open();
        state = next;
        Minecraft mc = Minecraft.m_91087_();
        if (next.open()) {
            // The clock restarts only on a closed-to-open change, so update packets keep the
            // countdown running.
            if (!wasOpen || openedAtNanos == 0L) openedAtNanos = System.nanoTime();
            if (!(mc.f_91080_ instanceof QueueScreen)) mc.m_91152_(new QueueScreen());
        } else {
            openedAtNanos = 0L;
            if (mc.f_91080_ instanceof QueueScreen) mc.m_91152_(null);
        }
    }

    private ClientQueueState() {}
}
