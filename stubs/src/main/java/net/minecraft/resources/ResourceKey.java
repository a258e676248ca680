// Stand-in for Minecraft 1.20.1's net.minecraft.resources.ResourceKey: the key of a registry (or of an entry in one).
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    /** createRegistryKey */
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation name) { return new ResourceKey<>(new ResourceLocation("minecraft", "root"), name); }
}
