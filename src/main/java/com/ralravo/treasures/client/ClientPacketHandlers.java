/*
 * Forwards incoming packet data to the client: a discovery id opens its popup screen, and a codex
 * tag replaces the cached codex state.
 */
package com.ralravo.treasures.client;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;

public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void showDiscovery(String id) {
        Minecraft.m_91087_().m_91152_(AncientTreasureDiscoveryScreen.forId(id));
    }

    public static void applyCodexSync(CompoundTag tag) {
        ClientCodexState.update(tag);
    }
}
