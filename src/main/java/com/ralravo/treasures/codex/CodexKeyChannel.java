/*
 * Creates the network channel that carries the codex-opening request and registers its single
 * message type during common setup. The version supplier and both acceptance checks use "1", so
 * client and server must report that same version string for the channel to connect.
 */
package com.ralravo.treasures.codex;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid= "ascendant_treasures", bus= Mod.EventBusSubscriber.Bus.MOD)
public final class CodexKeyChannel {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("ascendant_treasures", "codex_key"),
            () -> "1", s -> "1".equals(s), s -> "1".equals(s));

    private CodexKeyChannel() {}

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registration is queued with enqueueWork so it runs on the main thread, not inside the
        // parallel setup event handler.
        event.enqueueWork(CodexKeyChannel::register);
    }

    private static void register() {
        // Id 0 is the discriminator for OpenCodexFromSlotPacket, so any further message type needs
        // a different id.
        CHANNEL.registerMessage(0, OpenCodexFromSlotPacket.class,
                OpenCodexFromSlotPacket::encode,
                OpenCodexFromSlotPacket::decode,
                OpenCodexFromSlotPacket::handle);
    }
}
