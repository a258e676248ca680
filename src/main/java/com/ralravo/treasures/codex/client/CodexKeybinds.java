/*
 * Defines the client-side key mapping for opening the codex, bound to K by default under the mod's
 * own key category, and registers it on the mod event bus. The IN_GAME conflict context limits
 * clashes to other in-game key mappings.
 */
package com.ralravo.treasures.codex.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid= "ascendant_treasures", bus= Mod.EventBusSubscriber.Bus.MOD, value= Dist.CLIENT)
public final class CodexKeybinds {
    public static final KeyMapping OPEN_CODEX = new KeyMapping(
            "key.ascendant_treasures.open_codex",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.categories.ascendant_treasures");

    private CodexKeybinds() {}

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // The same static instance must be the one registered here, since other code reading
        // OPEN_CODEX sees the bound key through this object.
        event.register(OPEN_CODEX);
    }
}
