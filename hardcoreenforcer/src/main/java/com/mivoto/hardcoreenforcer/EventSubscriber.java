/*
 * Enforces hardcore play from both sides. On the client, when the world-creation screen opens, it
 * sets hard difficulty, hardcore mode, no commands and a numbered name taken from ModDataStorage,
 * then creates the world at once; it also accepts the experimental-features warning. On the
 * server, a per-player tick countdown runs checks every 21st tick. Each check disconnects a player
 * who is in a non-hardcore world, in creative mode or holding permissions, as the config switches
 * and whitelist allow.
 */
package com.mivoto.hardcoreenforcer;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "hardcoreenforcer")
public class EventSubscriber {
    /**
     * One map per thread, so the client and server tick threads never share counters. The weak
     * keys let a Player's entry drop once that object is no longer referenced.
     */
    private static final ThreadLocal<Map<Player, Integer>> cooldowns = ThreadLocal.withInitial(WeakHashMap::new);

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Skips screens that are shown before the config has been loaded.
        if (!Config.SPEC.isLoaded()) {
            return;
        }

        if (!Config.FORCE_HARDCORE_CREATION.get()) {
            return;
        }

        Screen screen = event.getScreen();
        if (screen instanceof CreateWorldScreen worldScreen) {
            // Re-reads the file on each screen init so the name below uses the stored count.
            ModDataStorage.loadInstanceData();
            worldScreen.uiState.setDifficulty(Difficulty.HARD);
            worldScreen.uiState.setGameMode(WorldCreationUiState.SelectedGameMode.HARDCORE);
            worldScreen.uiState.setAllowCommands(false);
            // The name uses the count before it is bumped. With no stored count, the first world
            // is named "Hardcore Attempt 1" and the file then holds 2.
            worldScreen.uiState.setName(Config.WORLD_NAME.get() + " Attempt " + ModDataStorage.getAttemptCount());
            ModDataStorage.incrementAttemptCount();
            // Starts creation right away, so the player never gets to edit these settings.
            worldScreen.onCreate();
        } else if (screen instanceof ConfirmScreen conScreen && conScreen.getTitle().getString().equals("Warning! These settings are using experimental features")) {
            conScreen.callback.accept(true);
        }
    }

    @SubscribeEvent
    public static void onCheatsDetected(PlayerTickEvent.Pre event) {
        // Countdown trace: a new player starts at the default 20 and stores 19, down to 1 storing
        // 0. The next tick reads 0, resets to 20 and checks, so checks run on every 21st tick.
        int cooldown = cooldowns.get().getOrDefault(event.getEntity(), 20);
        if (cooldown > 0) {
            cooldowns.get().put(event.getEntity(), cooldown - 1);
        } else {
            cooldowns.get().put(event.getEntity(), 20);
            Player player = event.getEntity();
            Level level = player.level();

            // The same event fires for client-side players; only the server side casts and
            // disconnects.
            if (!level.isClientSide()) {
                ServerPlayer serverPlayer = (ServerPlayer) player;

                // The checks run in this order and the first match wins, so a player gets one
                // disconnect message per check.
                if (!HardcoreEnforcer.server.isHardcore() && Config.KICK_ON_NON_HARDCORE.get()) {
                    serverPlayer.connection.disconnect(Component.literal("This is not hardcore. Start a hardcore world."));
                } else if (serverPlayer.gameMode.getGameModeForPlayer().equals(GameType.CREATIVE) &&
                        Config.KICK_ON_CREATIVE.get() &&
                        !Config.WHITELIST.get().contains(serverPlayer.getName().getString())) {
                    serverPlayer.connection.disconnect(Component.literal("Creative Mode? I don't think so."));
                } else if (serverPlayer.hasPermissions(1) &&
                        Config.KICK_ON_CHEAT.get() &&
                        !Config.WHITELIST.get().contains(serverPlayer.getName().getString())) {
                    serverPlayer.connection.disconnect(Component.literal("No cheating :)"));
                }
            }
        }
    }
}
