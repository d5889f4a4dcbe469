// Stand-in for Minecraft's world creation settings, with the game's defaults.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.world.Difficulty;

public class WorldCreationUiState {
    public enum SelectedGameMode { SURVIVAL, HARDCORE, CREATIVE }

    private String name = "New World";
    private Difficulty difficulty = Difficulty.NORMAL;
    private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
    private boolean allowCommands;

    /**
     * Only stores the value; the game's setters also notify change listeners.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public void setGameMode(SelectedGameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setAllowCommands(boolean allowCommands) {
        this.allowCommands = allowCommands;
    }

    public String getName() {
        return name;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public SelectedGameMode getGameMode() {
        return gameMode;
    }

    public boolean isAllowCommands() {
        return allowCommands;
    }
}
