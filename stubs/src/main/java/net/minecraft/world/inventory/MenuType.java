// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.MenuType: creates the client's copy of a menu.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> implements IForgeMenuType<T> {
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    @Override public T create(int windowId, Inventory inv, FriendlyByteBuf extraData) { return factory.create(windowId, inv, extraData); }
}
