// Stand-in for Forge's net.minecraftforge.network.NetworkRegistry: creates the mod's channels.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get())) throw new IllegalStateException("Channel " + name + " refuses its own version");
        SimpleChannel channel = new SimpleChannel(name);
        // A repeated name replaces the channel here without error; Forge throws instead.
        CHANNELS.put(name, channel);
        return channel;
    }
}
