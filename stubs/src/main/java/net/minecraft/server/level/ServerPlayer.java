// Stand-in for Minecraft's server-side player: connection, game mode and permission level.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final ServerPlayerGameMode gameMode;
    private final int permissionLevel;

    public ServerPlayer(String name, GameType gameType, int permissionLevel) {
        super(new Level(false), name);
        this.gameMode = new ServerPlayerGameMode(gameType);
        this.permissionLevel = permissionLevel;
    }

    /**
     * Fixed level from construction; the game asks the server's operator list.
     */
    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
