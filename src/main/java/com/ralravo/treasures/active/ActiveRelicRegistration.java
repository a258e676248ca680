/*
 * Builds one ActiveRelicItem per ActiveRelicItem.Def constant during the mod-bus registration
 * event and registers each under the constant's lowercase name. It also collects the items in
 * RELICS for the creative tab and for ActiveRelicWithdraw. Loading the class registers the network
 * channel through the static block.
 */
package com.ralravo.treasures.active;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ActiveRelicRegistration {
    /** id -> item */
    public static final Map<String, ActiveRelicItem> RELICS = new LinkedHashMap<>();

    static {
        ActiveRelicNetwork.register();
    }

    private ActiveRelicRegistration() {}

    @SubscribeEvent
    public static void onRegister(RegisterEvent event) {
        event.register(Registries.f_256913_, helper -> {
            for (ActiveRelicItem.Def def : ActiveRelicItem.Def.values()) {
                ActiveRelicItem item = new ActiveRelicItem(def);
                // A constant named LONGYUAN_JIAN becomes "longyuan_jian", which is the same key
                // that withdraw builds from a tab index.
                String id = def.name().toLowerCase(Locale.ROOT);
                RELICS.put(id, item);
                helper.register(new ResourceLocation("ascendant_treasures", id), item);
            }
        });

        event.register(Registries.f_279569_, helper -> helper.register(
                new ResourceLocation("ascendant_treasures", "active_relics"),
                CreativeModeTab.builder()
                        .m_257941_(Component.m_237115_("itemGroup.ascendant_treasures.active"))
                        .m_257737_(() -> new ItemStack(RELICS.getOrDefault("longyuan_jian", RELICS.values().iterator().next())))
                        .m_257501_((parameters, output) -> {
                            for (ActiveRelicItem item : RELICS.values()) output.m_246326_(item);
                        })
                        .m_257652_()
        ));
    }
}
