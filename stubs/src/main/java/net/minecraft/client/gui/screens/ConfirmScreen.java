// Stand-in for Minecraft's confirm dialog: accept(true) on its callback is the "Proceed" button.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    public final Consumer<Boolean> callback;

    public ConfirmScreen(Consumer<Boolean> callback, Component title) {
        super(title);
        this.callback = callback;
    }
}
