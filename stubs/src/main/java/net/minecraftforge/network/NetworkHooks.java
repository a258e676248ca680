// Stand-in for Forge's net.minecraftforge.network.NetworkHooks.openScreen: opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) player.m_6915_();
        int id = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Only the menu is set here, whereas Forge's openScreen also calls initMenu and posts
        // PlayerContainerEvent.Open.
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        // The client side, as the open-screen packet reaches it
        Minecraft mc = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = ((net.minecraftforge.common.extensions.IForgeMenuType<?>) menu.m_6772_()).create(id, mc.f_91074_.m_150109_(), buf);
        Screen screen = MenuScreens.create(clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_());
        if (screen == null) return;
        mc.f_91074_.f_36096_ = clientMenu;
        mc.m_91152_(screen);
    }
}
