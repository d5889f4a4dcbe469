// Stand-in for Minecraft's client: the game directory the mod keeps its data in.
package net.minecraft.client;

import java.io.File;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        gameDirectory.mkdirs();
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }
}
