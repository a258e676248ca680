/*
 * Mod entry point: the constructor attaches the item, creative-tab, menu and loot-modifier
 * deferred registers to the mod event bus, registers the common config spec and sets up
 * networking. On the client only, a nested subscriber binds the codex menu type to its screen
 * during client setup.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.client.AncientCodexScreen;
import com.ralravo.treasures.init.ModCreativeTab;
import com.ralravo.treasures.init.ModItems;
import com.ralravo.treasures.init.ModLootModifiers;
import com.ralravo.treasures.init.ModMenus;
import com.ralravo.treasures.network.NetworkHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** 模组入口：注册物品、创造标签、菜单、战利品修饰器、配置与网络。 */
@Mod("ascendant_treasures")
public final class AscendantTreasures {

    public AscendantTreasures() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Deferred registers must be attached to the mod bus here during construction, before the
        // registry events fire.
        ModItems.ITEMS.register(bus);
        ModCreativeTab.TABS.register(bus);
        ModMenus.MENUS.register(bus);
        ModLootModifiers.LOOT_MODIFIERS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AncientConfig.SPEC);
        NetworkHandler.register();
    }

    /**
     * With Dist.CLIENT, this subscriber is never loaded on a dedicated server, where the screen
     * classes are absent.
     */
    @Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ClientSetup {
        private ClientSetup() {}

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the binding to the main thread, because client setup events run
            // in parallel across mods.
            event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.ANCIENT_CODEX.get(), AncientCodexScreen::new));
        }
    }
}
