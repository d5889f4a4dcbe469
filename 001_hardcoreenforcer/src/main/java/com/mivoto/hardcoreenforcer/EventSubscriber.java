package com.mivoto.hardcoreenforcer;

import java.util.List;

import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = HardcoreEnforcer.MODID)
public class EventSubscriber {

    private static int cooldown = 20;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!Config.SPEC.isLoaded()) return;
        if (!Config.FORCE_HARDCORE_CREATION.get()) return;
        Screen screen = event.getScreen();
        if (screen instanceof CreateWorldScreen worldScreen) {
            HardcoreEnforcer.forceCreateHardcoreWorld(worldScreen);
        } else if (screen instanceof ConfirmScreen conScreen) {
            if (conScreen.getTitle().getString().equals("Warning! These settings are using experimental features")) {
                conScreen.callback.accept(true);
            }
        }

    }

    @SubscribeEvent
    public static void onCheatsDetected(PlayerTickEvent.Pre event) {
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        cooldown = 20;
        Player player = event.getEntity();
        Level level = player.level();
        if (!level.isClientSide()) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            if (!HardcoreEnforcer.server.isHardcore() && Config.KICK_ON_NON_HARDCORE.get()) {
                serverPlayer.connection.disconnect(Component.literal("This is not hardcore. Start a hardcore world."));
            } else if (serverPlayer.gameMode.getGameModeForPlayer() == GameType.CREATIVE && Config.KICK_ON_CREATIVE.get() && !((List) Config.WHITELIST.get()).contains(serverPlayer.getName().getString())) {
                serverPlayer.connection.disconnect(Component.literal("Creative Mode? I don't think so."));
            } else if (serverPlayer.hasPermissions(1) && Config.KICK_ON_CHEAT.get() && !((List) Config.WHITELIST.get()).contains(serverPlayer.getName().getString())) {
                serverPlayer.connection.disconnect(Component.literal("No cheating :)"));
            }
        }
    }

}
