/*
 * Entry point of a NeoForge mod that registers a common config and subscribes the instance to the
 * game event bus so it can keep a static reference to the running server. A static helper forces
 * hardcore settings onto a world-creation screen, names the world after the stored attempt count,
 * advances that count and starts creation. Client setup loads the mod's stored data.
 */
package com.mivoto.hardcoreenforcer;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@Mod(HardcoreEnforcer.MODID)
public class HardcoreEnforcer {
    // Define mod id in a common place for everything to reference
    public static final String MODID = "hardcoreenforcer";

    /**
     * Null until the first ServerStartingEvent is handled.
     */
    public static MinecraftServer server;

    public HardcoreEnforcer(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        // Without this registration onServerStarting would never run and server would stay null.
        NeoForge.EVENT_BUS.register(this);

        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
    }

    public static void forceCreateHardcoreWorld(CreateWorldScreen screen) {
        screen.uiState.setDifficulty(Difficulty.HARD);
        screen.uiState.setGameMode(WorldCreationUiState.SelectedGameMode.HARDCORE);
        screen.uiState.setAllowCommands(false);
        // The count is read before the increment below, so a stored count of 3 yields a name
        // ending in "Attempt 3".
        screen.uiState.setName(Config.WORLD_NAME.get() + " Attempt " + ModDataStorage.getAttemptCount());
        ModDataStorage.incrementAttemptCount();
        // Called last so creation uses every setting applied above.
        screen.onCreate();
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        HardcoreEnforcer.server = event.getServer();
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        /**
         * Only registered on the client distribution, through the mod event bus.
         */
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ModDataStorage.loadInstanceData();
        }
    }
}
