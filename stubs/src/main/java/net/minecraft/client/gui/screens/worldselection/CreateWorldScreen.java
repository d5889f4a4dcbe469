// Stand-in for Minecraft's Create World screen: onCreate() records that the world was created.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    public final WorldCreationUiState uiState = new WorldCreationUiState();
    private boolean created;

    public CreateWorldScreen() {
        super(Component.literal("Create New World"));
    }

    public void onCreate() {
        created = true;
    }

    public boolean isCreated() {
        return created;
    }
}
