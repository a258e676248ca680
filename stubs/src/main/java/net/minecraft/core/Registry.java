// Stand-in for Minecraft 1.20.1's net.minecraft.core.Registry: only a type for registry keys here; Forge's registries hold the values.
package net.minecraft.core;

public interface Registry<T> {}
