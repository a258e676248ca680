// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager: the advancements loaded from data/*/advancements.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import standin.DataPacks;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        for (Map.Entry<ResourceLocation, JsonElement> e : DataPacks.data("advancements").entrySet()) {
            JsonObject json = e.getValue().getAsJsonObject();
            List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
            JsonObject display = json.getAsJsonObject("display");
            JsonObject title = display == null ? null : display.getAsJsonObject("title");
            boolean announce = display != null && (!display.has("announce_to_chat") || display.get("announce_to_chat").getAsBoolean());
            // Only a title with a translate key is read, and any other title throws here, unlike
            // Minecraft, which parses any text component.
            Component name = title == null ? Component.m_237113_(e.getKey().toString()) : Component.m_237115_(title.get("translate").getAsString());
            advancements.put(e.getKey(), new Advancement(e.getKey(), criteria, name, announce));
        }
    }

    /** getAdvancement */
    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
