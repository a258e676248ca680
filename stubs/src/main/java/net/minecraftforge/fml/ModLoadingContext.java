// Stand-in for Forge's net.minecraftforge.fml.ModLoadingContext: registers the configs of the mod being loaded.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * This stub has one shared instance, while Forge keeps one context per loading thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId;

    public static ModLoadingContext get() { return INSTANCE; }

    public void setActiveModId(String modId) { activeModId = modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, activeModId));
    }
}
