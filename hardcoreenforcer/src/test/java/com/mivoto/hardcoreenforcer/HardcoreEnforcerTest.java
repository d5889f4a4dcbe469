/*
 * Checks world creation, the experimental warning and kicks by posting the game's events through
 * the stubbed game and reading back what the mod's listeners changed. The mod is loaded once per
 * class in one temporary game directory, so the config file and the attempt data file carry over
 * between tests. Each test first rewrites the config with config(), then drives createWorld,
 * confirm and kick.
 */
package com.mivoto.hardcoreenforcer;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class HardcoreEnforcerTest {
    /**
     * Created before loadMod and deleted after the last test, so every test sees the same files.
     */
    @ClassRule
    public static TemporaryFolder gameDir = new TemporaryFolder();
    static ModContainer container;

    @BeforeClass
    public static void loadMod() {
        NeoForge.EVENT_BUS.register(EventSubscriber.class);
        container = new ModContainer(HardcoreEnforcer.MODID, new File(gameDir.getRoot(), "config"));
        new HardcoreEnforcer(BusBuilder.builder().build(), container); // as on a server
        new Minecraft(gameDir.getRoot());
    }

    /**
     * Replaces the whole file, so any key not given is absent and the stub's load writes it back
     * with its default; config() with no lines therefore restores every default.
     */
    static void config(String... lines) throws Exception {
        Files.write(gameDir.getRoot().toPath().resolve("config/hardcoreenforcer-common.toml"), List.of(lines));
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Never calls onCreate itself, so created is true only if a listener created the world.
     */
    static WorldCreationUiState createWorld(boolean created) {
        CreateWorldScreen screen = new CreateWorldScreen();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        assertEquals(created, screen.isCreated());
        return screen.uiState;
    }

    /**
     * Gives the last value any listener passed to the callback, or false if it was never called.
     */
    static boolean confirm(String title) {
        AtomicBoolean accepted = new AtomicBoolean();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(new ConfirmScreen(accepted::set, Component.literal(title))));
        return accepted.get();
    }

    // One second of play beside the client's player; nothing is checked before the 21st tick.
    static Component kick(String name, GameType gameType, int permissionLevel) {
        ServerPlayer player = new ServerPlayer(name, gameType, permissionLevel);
        Player client = new Player(new Level(true), name);
        // Asserting before each post fails the test on a kick during ticks 1 to 20 and returns one
        // from tick 21; the client player is ticked but never checked.
        for (int tick = 1; tick <= 21; tick++) {
            assertNull(player.connection.disconnectReason);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(client));
        }
        return player.connection.disconnectReason;
    }

    @Test
    public void forcedWorldCountsAttempts() throws Exception {
        config();
        Path data = gameDir.getRoot().toPath().resolve("hardcore_instance_data.json");
        // With default config the first two worlds are Attempt 1 and 2, and each is created by a
        // listener.
        assertEquals("Hardcore Attempt 1", createWorld(true).getName());
        WorldCreationUiState world = createWorld(true);
        assertEquals("Hardcore Attempt 2", world.getName());
        assertEquals(WorldCreationUiState.SelectedGameMode.HARDCORE, world.getGameMode());
        assertEquals(Difficulty.HARD, world.getDifficulty());
        assertFalse(world.isAllowCommands());

        String saved = Files.readString(data);
        // An empty data file restarts the count at 1; once the saved file is restored and
        // worldName changed, counting goes on from it, giving Speedrun Attempt 3.
        Files.writeString(data, "");
        assertEquals("Hardcore Attempt 1", createWorld(true).getName());
        Files.writeString(data, saved);
        config("worldName = \"Speedrun\"");
        assertEquals("Speedrun Attempt 3", createWorld(true).getName());
    }

    @Test
    public void forcingOffLeavesScreensAlone() throws Exception {
        String warning = "Warning! These settings are using experimental features";
        config("forceHardcoreGeneration = false");
        assertEquals("New World", createWorld(false).getName());
        assertFalse(confirm(warning));
        config();
        assertTrue(confirm(warning));
        assertFalse(confirm("Delete world?"));
    }

    @Test
    public void kicks() throws Exception {
        config("kickIfNotHardcore = false");
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(false)));
        assertNull(kick("Steve", GameType.SURVIVAL, 0));
        // Rewriting the file drops kickIfNotHardcore = false, so its default is back and Steve is
        // kicked although only the whitelist was set.
        config("whitelist = [\"Alex\"]");
        assertEquals("This is not hardcore. Start a hardcore world.", kick("Steve", GameType.SURVIVAL, 0).getString());

        // A second starting event, now hardcore: whitelisted Alex stays in creative and at
        // permission level 4, Steve stays in survival, Bob and Op are kicked.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(true)));
        assertEquals("Creative Mode? I don't think so.", kick("Bob", GameType.CREATIVE, 0).getString());
        assertNull(kick("Alex", GameType.CREATIVE, 0));
        assertEquals("No cheating :)", kick("Op", GameType.SURVIVAL, 1).getString());
        assertNull(kick("Alex", GameType.SURVIVAL, 4));
        assertNull(kick("Steve", GameType.SURVIVAL, 0));
    }
}
