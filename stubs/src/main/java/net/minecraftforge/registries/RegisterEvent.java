// Stand-in for Forge's net.minecraftforge.registries.RegisterEvent: fired on the mod bus once for each registry.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    public interface RegisterHelper<T> {
        void register(ResourceLocation id, T value);
    }

    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }

    /** Runs the consumer only when this event is for that registry. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(registry.getRegistryKey())) consumer.accept(((IForgeRegistry<T>) registry)::register);
    }
}
