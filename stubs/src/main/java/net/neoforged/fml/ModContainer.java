// Stand-in for FML's mod container: loads the mod's config file from the config folder.
package net.neoforged.fml;

import java.io.File;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final File configDir;

    public ModContainer(String modId, File configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configDir.mkdirs();
        spec.load(new File(configDir, modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
