/*
 * Declares the mod's settings on one ModConfigSpec builder: a world-name prefix, a switch for
 * forced hardcore world creation, three kick switches and a name whitelist. The event handlers
 * read them through get() once the spec is loaded.
 */
package com.mivoto.hardcoreenforcer;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid="hardcoreenforcer", bus=EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<String> WORLD_NAME =
        BUILDER.comment("Default name for forced world generation").define("worldName", "Hardcore");

    public static final ModConfigSpec.BooleanValue FORCE_HARDCORE_CREATION =
        BUILDER.comment("Force hardcore world creation").define("forceHardcoreGeneration", true);

    public static final ModConfigSpec.BooleanValue KICK_ON_NON_HARDCORE =
        BUILDER.comment("Kicks the player if the world is not hardcore").define("kickIfNotHardcore", true);

    public static final ModConfigSpec.BooleanValue KICK_ON_CHEAT =
        BUILDER.comment("Kicks the player if the player has permissions").define("kickIfCheat", true);

    public static final ModConfigSpec.BooleanValue KICK_ON_CREATIVE =
        BUILDER.comment("Kicks the player if the player has creative").define("kickIfCreative", true);

    /**
     * Entries must be Strings. Each is compared with a player's exact name to exempt that player
     * from the creative and permission kicks, but not from the non-hardcore kick.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> WHITELIST =
        BUILDER.comment("Whitelist for creative and permission").defineListAllowEmpty(
                "whitelist",
                List.of(),
                value -> value instanceof String
        );


    /**
     * Built after every define above because static fields initialise in textual order, so a value
     * defined below this line would be left out of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {}
}
