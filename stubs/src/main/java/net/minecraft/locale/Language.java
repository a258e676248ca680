// Stand-in for Minecraft 1.20.1's net.minecraft.locale.Language: en_us translations from every assets/*/lang/en_us.json.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;

import standin.DataPacks;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            for (JsonElement file : DataPacks.assets("lang").entrySet().stream()
                    .filter(e -> e.getKey().m_135815_().equals("en_us")).map(Map.Entry::getValue).toList()) {
                file.getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return instance;
    }

    /** The translation, or the key itself when there is none. */
    public String m_6834_(String key) { return entries.getOrDefault(key, key); }
}
