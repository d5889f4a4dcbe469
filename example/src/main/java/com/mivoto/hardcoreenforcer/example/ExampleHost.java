// Stand-in for the game and NeoForge's loader: loads the mod, opens the Create World screen,
// starts the server and plays one second for each player given as name:GAMETYPE:permissionLevel.
package com.mivoto.hardcoreenforcer.example;

import java.io.File;

import com.mivoto.hardcoreenforcer.Config;
import com.mivoto.hardcoreenforcer.EventSubscriber;
import com.mivoto.hardcoreenforcer.HardcoreEnforcer;
import com.mivoto.hardcoreenforcer.ModDataStorage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Game directory and players come from the command line; each player is printed as kept or kicked.
 */
public class ExampleHost {
    /**
     * args[0] is the game directory; each later argument must be name:GAMETYPE:permissionLevel,
     * with GAMETYPE spelled exactly as a GameType constant, or the split, valueOf or parseInt
     * below throws.
     */
    public static void main(String[] args) {
        File gameDir = new File(args[0]);
        // Built first, so getInstance() returns this game directory from here on.
        new Minecraft(gameDir);
        // Registering classes hooks their static listeners as the loader would: Config and the
        // client listeners on the mod bus, the other two on the game bus.
        IEventBus modBus = BusBuilder.builder().build();
        modBus.register(Config.class);
        modBus.register(HardcoreEnforcer.ClientModEvents.class);
        NeoForge.EVENT_BUS.register(EventSubscriber.class);
        NeoForge.EVENT_BUS.register(ModDataStorage.class);
        new HardcoreEnforcer(modBus, new ModContainer(HardcoreEnforcer.MODID, new File(gameDir, "config")));
        // Posted after the mod's constructor, common setup before client setup.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());

        CreateWorldScreen screen = new CreateWorldScreen();
        // Listeners may change uiState and may create the world themselves; if none did, it is
        // created with whatever settings they left, like a player pressing Create.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        if (!screen.isCreated()) {
            screen.onCreate();
        }
        WorldCreationUiState world = screen.uiState;
        System.out.println("World \"" + world.getName() + "\": " + world.getGameMode() + ", " + world.getDifficulty()
                + ", commands " + (world.isAllowCommands() ? "on" : "off"));
        // The callback prints whatever value it gets, so the line appears whenever a listener
        // calls it at all.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(new ConfirmScreen(
                proceed -> System.out.println("Experimental features warning accepted"),
                Component.literal("Warning! These settings are using experimental features"))));

        // The server counts as hardcore only when the chosen mode is HARDCORE.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(world.getGameMode() == WorldCreationUiState.SelectedGameMode.HARDCORE)));
        for (int i = 1; i < args.length; i++) {
            String[] player = args[i].split(":");
            ServerPlayer serverPlayer = new ServerPlayer(player[0], GameType.valueOf(player[1]), Integer.parseInt(player[2]));
            // 21 posts, one past the 20 ticks of a second.
            for (int tick = 0; tick < 21; tick++) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(serverPlayer));
            }
            // Null means no listener disconnected the player during those ticks.
            Component reason = serverPlayer.connection.disconnectReason;
            System.out.println(player[0] + (reason == null ? " keeps playing" : " was kicked: " + reason.getString()));
        }
    }
}
