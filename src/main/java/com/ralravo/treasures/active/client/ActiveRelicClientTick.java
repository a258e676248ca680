/*
 * Runs once per client tick, in the end phase. It advances the effect list and the screen shake,
 * then turns pending presses of the two relic keys and the codex key into server packets. Nothing
 * runs while that client field is null, so no packets are sent then.
 */
package com.ralravo.treasures.active.client;

import com.ralravo.treasures.active.ActiveRelicNetwork;
import com.ralravo.treasures.codex.CodexKeyChannel;
import com.ralravo.treasures.codex.OpenCodexFromSlotPacket;
import com.ralravo.treasures.codex.client.CodexKeybinds;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Ticks the client effects and sends one activation packet per queued key press. */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ActiveRelicClientTick {

    private ActiveRelicClientTick() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (Minecraft.m_91087_().f_91074_ == null) return;
        FxClient.clientTick();
        // The indexes 0 and 1 sent here are the keyIndex values that tryActivateWorn receives on
        // the server.
        while (ActiveRelicClient.ACTIVATE_RELIC.m_90859_()) {
            ActiveRelicNetwork.CHANNEL.sendToServer(new ActiveRelicNetwork.ActivatePacket(0));
        }
        while (ActiveRelicClient.ACTIVATE_RELIC_2.m_90859_()) {
            ActiveRelicNetwork.CHANNEL.sendToServer(new ActiveRelicNetwork.ActivatePacket(1));
        }
        while (CodexKeybinds.OPEN_CODEX.m_90859_()) {
            // The codex key sends on its own channel, not on ActiveRelicNetwork.CHANNEL.
            CodexKeyChannel.CHANNEL.sendToServer(new OpenCodexFromSlotPacket());
        }
    }
}
