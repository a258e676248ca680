/*
 * Grants and takes back flight based on AncientRemovalGuard.isShielded and a per-player switch
 * kept in the AscendantFlight compound of persistent data. The same decision runs in onPlayerTick
 * when f_19797_ is a multiple of 10, and in applyNow, which toggle calls right after flipping the
 * switch. A Granted flag records that this class set f_35936_. Flight is taken back only while
 * that flag is set, so flight from other sources is left alone. onClone copies the compound to the
 * new player entity.
 */
package com.ralravo.treasures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * [远古移除] 飞行总开关。两层门控：
 *   1. 功能门（{@link AncientRemovalGuard#isShielded}）：所有古宝全收录且精炼均达 9 级 → 飞行解锁；
 *   2. 开关门（本类）：玩家切换，仅 ON 时启飞。
 *
 * 写入字段：
 *   - persist["AscendantFlight"]["Enabled"] : 总开关（默认 true）
 *   - persist["AscendantFlight"]["Granted"] : 当前是否由本类授予飞行（仅回收本类授予的飞行）
 */
@Mod.EventBusSubscriber(modid = "ascendant_treasures", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AncientFlight {

    private static final String TAG = "AscendantFlight";
    private static final String KEY_ENABLED = "Enabled";
    private static final String KEY_GRANTED = "Granted";

    public static final int MENU_BUTTON_ID = 900;

    private AncientFlight() {}

    /**
     * A missing Enabled key reads as on, so a player who never toggled counts as enabled.
     */
    public static boolean isFlyEnabled(Player p) {
        CompoundTag root = p.getPersistentData().m_128469_(TAG);
        return !root.m_128441_(KEY_ENABLED) || root.m_128471_(KEY_ENABLED);
    }

    /**
     * The sub-compound is stored back with m_128365_ after editing, so the change lands under TAG
     * whether or not m_128469_ returned an attached tag.
     */
    public static void setFlyEnabled(Player p, boolean on) {
        CompoundTag root = p.getPersistentData();
        CompoundTag ft = root.m_128469_(TAG);
        ft.m_128379_(KEY_ENABLED, on);
        root.m_128365_(TAG, ft);
    }

    private static boolean isGranted(Player p) {
        return p.getPersistentData().m_128469_(TAG).m_128471_(KEY_GRANTED);
    }

    private static void setGranted(Player p, boolean g) {
        CompoundTag root = p.getPersistentData();
        CompoundTag ft = root.m_128469_(TAG);
        ft.m_128379_(KEY_GRANTED, g);
        root.m_128365_(TAG, ft);
    }

    /** 切换飞行开关，立即刷新能力并在动作栏提示。 */
    public static void toggle(ServerPlayer p) {
        // applyNow applies the new switch at once instead of waiting up to 10 ticks for
        // onPlayerTick; the message key follows the new state.
        boolean now = !isFlyEnabled(p);
        setFlyEnabled(p, now);
        applyNow(p);
        if (now) {
            p.m_5661_(Component.m_237115_("message.ascendant_treasures.flight_on"), true);
        } else {
            p.m_5661_(Component.m_237115_("message.ascendant_treasures.flight_off"), true);
        }
    }

    /** 立即按开关状态 + 盾牌状态刷新一次飞行能力（无需等待周期刷新）。 */
    public static void applyNow(Player p) {
        boolean wantFly = AncientRemovalGuard.isShielded(p) && isFlyEnabled(p);
        Abilities a = p.m_150110_();
        if (wantFly) {
            // Granted is set only when this class turns f_35936_ on. If it was already true from
            // elsewhere, Granted stays false and this class never removes it.
            if (!a.f_35936_) {
                a.f_35936_ = true;
                p.m_6885_();
                setGranted(p, true);
            }
        } else if (isGranted(p)) {
            // Granted is cleared even when m_7500_ or m_5833_ holds, so those players keep their
            // abilities and stop being tracked.
            if (!p.m_7500_() && !p.m_5833_()) {
                a.f_35936_ = false;
                a.f_35935_ = false;
                p.m_6885_();
            }
            setGranted(p, false);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;
        Player p = event.player;
        // m_183634_ runs only on the nine non-refresh ticks of each ten, and only while Granted is
        // set.
        if (p.f_19797_ % 10 != 0) {
            // 非刷新 tick：已由本类授予飞行时清除摔落距离
            if (isGranted(p)) p.m_183634_();
            return;
        }

        // This repeats applyNow's logic, so any change to the rule has to be made in both places.
        boolean wantFly = AncientRemovalGuard.isShielded(p) && isFlyEnabled(p);
        Abilities a = p.m_150110_();

        if (wantFly) {
            if (!a.f_35936_) {
                a.f_35936_ = true;
                p.m_6885_();
                setGranted(p, true);
            }
        } else if (isGranted(p)) {
            // 不是创造/旁观模式才回收
            if (!p.m_7500_() && !p.m_5833_()) {
                a.f_35936_ = false;
                a.f_35935_ = false;
                p.m_6885_();
            }
            setGranted(p, false);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Only the AscendantFlight compound is copied, as an m_6426_ copy. Other persistent keys,
        // such as AscensionAwarded, are not carried over by this handler.
        CompoundTag old = event.getOriginal().getPersistentData();
        if (old.m_128441_(TAG)) {
            event.getEntity().getPersistentData().m_128365_(TAG, old.m_128423_(TAG).m_6426_());
        }
    }
}
