/*
 * Adds a flight toggle button to every AncientCodexScreen once its widgets are built, placed at a
 * fixed offset from the screen's GUI origin. While a codex screen is open, a client tick listener
 * rewrites the button text from the local player's abilities flag, so the label tracks whatever
 * state the server syncs. Pressing the button does not change flight locally. It sends a menu
 * button click carrying the open menu's container id and `AncientFlight.MENU_BUTTON_ID`, and
 * leaves the outcome to the server. Both listeners share the static button reference.
 */
package com.ralravo.treasures.client;

import com.ralravo.treasures.AncientFlight;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ascendant_treasures", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientFlightButton {
    /**
     * Holds the button from the latest codex init. It keeps its value after that screen closes,
     * which is why the tick handler also checks the current screen.
     */
    private static Button flightButton;
    private static final int BTN_X = 196;
    private static final int BTN_Y = 263;
    private static final int BTN_W = 48;
    private static final int BTN_H = 16;

    private AncientFlightButton() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AncientCodexScreen screen)) return;

        // The offsets are relative to the screen's GUI origin, so the button moves with the panel
        // when the window is resized and init runs again.
        int btnX = screen.getGuiLeft() + BTN_X;
        int btnY = screen.getGuiTop() + BTN_Y;

        flightButton = ParchmentButton.solid(btnX, btnY, BTN_W, BTN_H, label(),
                button -> press(screen));
        event.addListener(flightButton);
    }

    /** The label follows the flight state that the server syncs to the client player. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so the label is rebuilt once per tick. Ticks before any
        // codex screen has opened are skipped.
        if (event.phase != TickEvent.Phase.END || flightButton == null) return;
        if (Minecraft.m_91087_().f_91080_ instanceof AncientCodexScreen) flightButton.m_93666_(Component.m_237113_(label()));
    }

    private static String label() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // When no player exists, the label shows the off text.
        boolean enabled = player != null && player.m_150110_().f_35936_;
        return I18n.m_118938_(enabled ? "message.ascendant_treasures.flight_button_on" : "message.ascendant_treasures.flight_button_off");
    }

    private static void press(AncientCodexScreen screen) {
        MultiPlayerGameMode gameMode = Minecraft.m_91087_().f_91072_;
        // Without a game mode or an open menu there is no container id to address, so the press
        // does nothing.
        if (gameMode == null || screen.m_6262_() == null) return;
        gameMode.m_105208_(screen.m_6262_().f_38840_, AncientFlight.MENU_BUTTON_ID);
    }
}
