// Stand-in for Minecraft's player: its level and name.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Component name;

    /**
     * Takes a plain name, not the game's GameProfile.
     */
    public Player(Level level, String name) {
        this.level = level;
        this.name = Component.literal(name);
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return name;
    }
}
