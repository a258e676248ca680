/*
 * Rejects Curios equip attempts that would place an ActiveRelicItem in any slot whose identifier
 * is not ancient_relic, by setting the result to DENY. Other items, and the ancient_relic slot,
 * keep the event's default result.
 */
package com.ralravo.treasures;

import com.ralravo.treasures.active.ActiveRelicItem;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.event.CurioEquipEvent;

/**
 * 防止主动遗物物品被装入非 ancient_relic 子栏。
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientRelicSlotGuard {

    private AncientRelicSlotGuard() {}

    @SubscribeEvent
    public static void onCurioEquip(CurioEquipEvent event) {
        if (!(event.getStack().m_41720_() instanceof ActiveRelicItem)) return;
        if (!"ancient_relic".equals(event.getSlotContext().getIdentifier())) {
            event.setResult(Event.Result.DENY);
        }
    }
}
