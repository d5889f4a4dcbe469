// Stand-in for Minecraft's server: only whether its world is hardcore.
package net.minecraft.server;

public class MinecraftServer {
    private final boolean hardcore;

    public MinecraftServer(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public boolean isHardcore() {
        return hardcore;
    }
}
