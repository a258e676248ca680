/*
 * Registers the mod's creative tab through a deferred register. The tab titles itself from a
 * translation key, uses the codex as its icon, and fills its contents from the item registry. TABS
 * only takes effect once it is attached to the mod event bus.
 */
package com.ralravo.treasures.init;

import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "ascendant_treasures");
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("ancient_treasures", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.ascendant_treasures.main"))
            .m_257737_(() -> ModItems.ANCIENT_CODEX.get().m_7968_())
            .m_257501_((params, out) -> {
                // Tab order follows these calls: the codex first, then each AncientTreasureItem in
                // the entry order of the ITEMS register, then stardust last.
                out.m_246326_(ModItems.ANCIENT_CODEX.get());
                for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                    // The instanceof filter skips every other registered item type, so
                    // non-treasure items appear only if they are added explicitly.
                    if (item.get() instanceof AncientTreasureItem) {
                        out.m_246326_(item.get());
                    }
                }
                out.m_246326_(ModItems.STARDUST.get());
            })
            .m_257652_());

    private ModCreativeTab() {}
}
