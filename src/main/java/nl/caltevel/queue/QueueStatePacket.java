/*
 * Immutable snapshot of one player's queue state sent from server to client. encode and decode
 * must write and read the eight fields in the same order, with the rank limited to 32 characters
 * on both sides; handle defers the update to the main thread and runs it only on the client.
 */
package nl.caltevel.queue;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record QueueStatePacket(boolean open, int position, int total, int priority, String rank, int active, int cap, int minimumWaitSeconds) {
    /**
     * This closed snapshot is also the client's starting state, so ClientQueueState never holds
     * null.
     */
    public static QueueStatePacket close() { return new QueueStatePacket(false, 0, 0, 0, "NONE", 0, 1, 0); }
    static void encode(QueueStatePacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.open); buf.m_130130_(packet.position); buf.m_130130_(packet.total); buf.m_130130_(packet.priority); buf.m_130072_(packet.rank, 32); buf.m_130130_(packet.active); buf.m_130130_(packet.cap); buf.m_130130_(packet.minimumWaitSeconds);
    }
    static QueueStatePacket decode(FriendlyByteBuf buf) {
        return new QueueStatePacket(buf.readBoolean(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130136_(32), buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }
    static void handle(QueueStatePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientQueueState.accept(packet)));
        ctx.setPacketHandled(true);
    }
}
