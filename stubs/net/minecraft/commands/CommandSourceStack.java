// Stand-in for Minecraft's CommandSourceStack: a permission level and the online players.
package net.minecraft.commands;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(int permissionLevel, List<ServerPlayer> players) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }
}
