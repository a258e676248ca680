// Stand-in for Forge's net.minecraftforge.fml.config.ConfigTracker: the registered mod configs, loaded from TOML files.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ConfigTracker {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigTracker.class);

    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final Map<String, ModConfig> fileMap = new LinkedHashMap<>();
    private final Map<ModConfig.Type, List<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);

    private ConfigTracker() {
        for (ModConfig.Type type : ModConfig.Type.values()) configSets.put(type, new ArrayList<>());
    }

    /**
     * Registers a config. Two different specs for the same file conflict, as in Forge; the same spec tracked again
     * (the mod loaded again into a new stand-in game) replaces the earlier entry.
     */
    public void trackConfig(ModConfig config) {
        ModConfig old = fileMap.get(config.getFileName());
        if (old != null) {
            if (old.getSpec() != config.getSpec()) {
                LOGGER.error("Detected config file conflict {} between {} and {}", config.getFileName(), old.getModId(), config.getModId());
                throw new RuntimeException("Config conflict detected!");
            }
            configSets.get(old.getType()).remove(old);
        }
        fileMap.put(config.getFileName(), config);
        configSets.get(config.getType()).add(config);
    }

    /**
     * Loads every tracked config of a type from configDir/fileName: a missing file is created, and a file with a
     * missing, mistyped or out-of-range value (or an unknown key or a changed comment) is corrected and saved.
     */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configSets.get(type)) {
            Path file = configDir.resolve(config.getFileName());
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                    .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            data.load();
            IConfigSpec<?> spec = config.getSpec();
            if (!spec.isCorrect(data)) {
                LOGGER.warn("Configuration file {} is not correct. Correcting", file);
                spec.correct(data);
                data.save();
            }
            spec.acceptConfig(data);
            LOGGER.debug("Loaded config file {}", file);
        }
    }
}
