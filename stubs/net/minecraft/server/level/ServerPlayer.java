// Stand-in for Minecraft's ServerPlayer: a name and a UUID.
package net.minecraft.server.level;

import java.util.UUID;

public record ServerPlayer(String name, UUID uuid) {
    public UUID m_20148_() { return uuid; }
}
