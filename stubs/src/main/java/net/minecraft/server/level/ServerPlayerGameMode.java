// Stand-in for Minecraft's per-player game mode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    /**
     * Fixed, unlike the game's changeable mode.
     */
    private final GameType gameType;

    public ServerPlayerGameMode(GameType gameType) {
        this.gameType = gameType;
    }

    public GameType getGameModeForPlayer() {
        return gameType;
    }
}
