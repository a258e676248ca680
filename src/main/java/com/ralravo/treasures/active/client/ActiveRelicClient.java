/*
 * Registers the two relic activation keys on the client mod bus and receives effect messages from
 * the server. ActiveRelicClientTick polls the keys, sending key index 0 for ACTIVATE_RELIC and 1
 * for ACTIVATE_RELIC_2. handleFx is the client end of FxPacket.
 */
package com.ralravo.treasures.active.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/** Client init: keymaps. All packet wiring lives in ActiveRelicNetwork. */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ActiveRelicClient {

    /**
     * The default keys are H and J. Both are active only in game and grouped under one category.
     */
    public static final KeyMapping ACTIVATE_RELIC = new KeyMapping(
            "key.ascendant_treasures.activate_relic",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.ascendant_treasures"
    );

    public static final KeyMapping ACTIVATE_RELIC_2 = new KeyMapping(
            "key.ascendant_treasures.activate_relic_2",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            "key.categories.ascendant_treasures"
    );

    private ActiveRelicClient() {}

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(ACTIVATE_RELIC);
        event.register(ACTIVATE_RELIC_2);
    }

    public static void handleFx(int type, double x, double y, double z, float yaw, float pitch) {
        // The effect is added before the shake starts, and both use the same type code. Type codes
        // outside 0 to 6 fall back to the default duration and shake.
        FxClient.add(type, x, y, z, yaw, pitch);
        FxClient.shakeForType(type);
    }
}
