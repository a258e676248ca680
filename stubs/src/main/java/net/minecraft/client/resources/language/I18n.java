// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.language.I18n: client-side translation.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

/**
 * With no arguments String.format is skipped; the game always calls it.
 */
public class I18n {
    public static String m_118938_(String key, Object... args) {
        String format = Language.m_128107_().m_6834_(key);
        try {
            return args.length == 0 ? format : String.format(format, args);
        } catch (RuntimeException e) {
            return "Format error: " + format;
        }
    }
}
