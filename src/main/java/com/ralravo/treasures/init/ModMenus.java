/*
 * Registers one menu type, built from AncientCodexMenu's constructor, under ascendant_treasures.
 */
package com.ralravo.treasures.init;

import com.ralravo.treasures.menu.AncientCodexMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "ascendant_treasures");

    /**
     * IForgeMenuType.create expects a constructor taking a window id, the player inventory and a
     * FriendlyByteBuf. The client uses it to rebuild the menu from extra data sent when the server
     * opens it.
     */
    public static final RegistryObject<MenuType<AncientCodexMenu>> ANCIENT_CODEX =
            MENUS.register("ancient_codex", () -> IForgeMenuType.create(AncientCodexMenu::new));
}
