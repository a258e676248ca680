// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement: an advancement, its criteria and its title.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, List<String> criteria, Component title, boolean announceToChat) {}
