// Stand-in for Forge's net.minecraftforge.fml.config.IConfigSpec: a config layout that can check, correct and take loaded data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    T self();

    /** Takes the loaded (and corrected) data; its values are then what the config values return. */
    void acceptConfig(CommentedConfig data);

    /** True when every value is present, of the right type and in range, no unknown key is there and the comments are right. */
    boolean isCorrect(CommentedConfig data);

    /** Corrects the data in place; returns how many corrections were made. */
    int correct(CommentedConfig data);
}
