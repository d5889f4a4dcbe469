// Stand-in for Minecraft's player connection: no socket, disconnect() keeps the reason.
package net.minecraft.server.network;

import net.minecraft.network.chat.Component;

public class ServerGamePacketListenerImpl {
    public Component disconnectReason;

    public void disconnect(Component reason) {
        disconnectReason = reason;
    }
}
