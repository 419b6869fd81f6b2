/*
 * Registers QueueStatePacket on CHANNEL as the only message, server-to-client only, taking id 0
 * from the counter.
 */
package nl.caltevel.queue;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

final class QueueNetwork {
    private static int id = 0;
    static void init() {
        CalteVelQueue.CHANNEL.registerMessage(id++, QueueStatePacket.class, QueueStatePacket::encode, QueueStatePacket::decode, QueueStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
