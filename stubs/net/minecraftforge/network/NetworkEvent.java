// Stand-in for Forge's NetworkEvent.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        /**
         * Runs at once, never queued.
         */
        public void enqueueWork(Runnable work) { Minecraft.m_91087_().execute(work); }
        public void setPacketHandled(boolean packetHandled) {}
    }
}
