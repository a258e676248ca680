/*
 * Defines a wearable item whose seven variants each run a distinct server-side battle skill: an
 * enemy query, damage through hurtTarget, status effects or movement, and particles, sounds,
 * fireworks and lightning. A cast starts from a right-click in m_7203_ or from tryActivateWorn,
 * which picks an off-cooldown relic from the player's Curios slots. Both paths call cast and then
 * put that Item on cooldown for its Def.cooldownTicks. Inside cast, damage applies at once while
 * visuals are staggered by later, which queues TickTask runnables. enemies, inCone and line decide
 * who is hit; enemies and line also send a gray message when nothing is found.
 */
package com.ralravo.treasures.active;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.slf4j.Logger;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * 主动战技神器：可作为饰品佩戴，右键使用或经 {@link #tryActivateWorn(ServerPlayer, int)} 施放战技。
 *
 * 战技：每件神器独立技能名、独立伤害与冷却（见 {@link Def#cooldownTicks}，单位 tick）。
 * 视觉：多层粒子（光柱/螺旋/环/烟花/雷击）+ 音效，按 tick 分段展开；
 *   同时经 {@link ActiveRelicNetwork#sendFx} 通知客户端。
 *
 * 战斗约定：
 *   - 服务端 {@link #cast(ServerPlayer)}，仅 ServerLevel；伤害走 hurt（保留无敌帧），不直接改生命值。
 *   - 敌对判定 {@link net.minecraft.world.entity.monster.Enemy}；冷却见 {@link Def#cooldownTicks}。
 *   - 粒子/音效用 sendParticles/playSound 广播。
 */
public class ActiveRelicItem extends Item implements ICurioItem {
    /**
     * cast logs once, each enemies call logs once and each hurtTarget call logs once, so a single
     * cast can write many info lines.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Fixed at construction; it selects the branch in cast, the cooldown length and the keys used
     * in the cast message and tooltip.
     */
    private final Def def;

    /** 主动神器定义：显示名、配色、冷却与技能文本键。 */
    public enum Def {
        // 冷却单位 = tick；枚举顺序即 {@link ActiveRelicNetwork#sendFx} 使用的 id (0..6)
        QIANKUN_ZHENYAO_TA ("乾坤镇妖塔",   ChatFormatting.GOLD,         240,
                "skill.ascendant_treasures.qiankun_zhenyao_ta",
                "skill_lore.ascendant_treasures.qiankun_zhenyao_ta"),
        /**
         * Shortest cooldown of the seven: 160 ticks, shown as 8 seconds in the tooltip.
         */
        HANXING_QIULONG_JI ("寒星囚龙戟",   ChatFormatting.AQUA,         160,
                "skill.ascendant_treasures.hanxing_qiulong_ji",
                "skill_lore.ascendant_treasures.hanxing_qiulong_ji"),
        LONGYUAN_JIAN      ("龙渊剑",          ChatFormatting.DARK_RED,     200,
                "skill.ascendant_treasures.longyuan_jian",
                "skill_lore.ascendant_treasures.longyuan_jian"),
        TAAI_JIAN          ("泰阿剑",          ChatFormatting.YELLOW,        200,
                "skill.ascendant_treasures.taai_jian",
                "skill_lore.ascendant_treasures.taai_jian"),
        TAIXU_SHUANGFENG_QIN("太虚双凤琴",   ChatFormatting.LIGHT_PURPLE, 240,
                "skill.ascendant_treasures.taixu_shuangfeng_qin",
                "skill_lore.ascendant_treasures.taixu_shuangfeng_qin"),
        KUNYUAN_LIANGTIAN_CHI("坤元量天尺", ChatFormatting.YELLOW,         240,
                "skill.ascendant_treasures.kunyuan_liangtian_chi",
                "skill_lore.ascendant_treasures.kunyuan_liangtian_chi"),
        /**
         * Longest cooldown: 300 ticks, shown as 15 seconds.
         */
        QUNYAO_ZHENSHI_TU  ("群妖镇世图", ChatFormatting.BLUE,         300,
                "skill.ascendant_treasures.qunyao_zhenshi_tu",
                "skill_lore.ascendant_treasures.qunyao_zhenshi_tu");

        /**
         * displayName appears only in the cast log line; the chat message and tooltip use
         * translation keys instead.
         */
        public final String displayName;
        /**
         * Colors only the relic's name in the cast message; the tooltip uses fixed colors.
         */
        public final ChatFormatting color;
        /** 战技冷却（tick，20 tick = 1 秒）。 */
        public final int cooldownTicks;
        /**
         * skillName and lore hold translation keys; cast and the tooltip pass them to
         * Component.m_237115_ rather than printing them as text.
         */
        public final String skillName;
        public final String lore;

        Def(String displayName, ChatFormatting color, int cooldownTicks,
                String skillName, String lore) {
            this.displayName = displayName;
            this.color = color;
            this.cooldownTicks = cooldownTicks;
            this.skillName = skillName;
            this.lore = lore;
        }
    }

    /** 每个 Def 对应一个 Item 实例；不可堆叠。 */
    public ActiveRelicItem(Def def) {
        super(new Item.Properties().m_41487_(1));
        // Cooldowns are keyed by the Item passed in, so each Def's instance keeps its own
        // independent timer.
        this.def = def;
    }

    public Def def() { return def; }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return true; }

    /** 右键使用：服务端且不在冷却中时施放战技并进入冷却。 */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server casts; on the client this branch is skipped and the method just returns
        // the stack.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            // 同物品冷却期内不能再发（按 Item 实例）
            if (!player.m_36335_().m_41519_(stack.m_41720_())) {
                cast(sp);
                // The cooldown is set after cast returns, so it starts even when cast found no
                // enemies.
                player.m_36335_().m_41524_(stack.m_41720_(), def.cooldownTicks);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // ═══════════════════════ FX 工具（服务端，经 sendParticles 广播）═══════════════════════

    private static final Vector3f GOLD  = new Vector3f(1.0F, 0.84F, 0.35F);
    /**
     * RGB components in the 0 to 1 range used by the dust options; GOLD above belongs to the same
     * palette.
     */
    private static final Vector3f WHITE = new Vector3f(1.0F, 1.0F, 1.0F);
    private static final Vector3f ICE   = new Vector3f(0.55F, 0.80F, 1.0F);
    private static final Vector3f FIRE  = new Vector3f(1.0F, 0.50F, 0.15F);
    private static final Vector3f CYAN  = new Vector3f(0.30F, 0.90F, 0.90F);
    private static final Vector3f PURPLE= new Vector3f(0.70F, 0.40F, 1.0F);

    private static DustParticleOptions dust(Vector3f c, float size) {
        return new DustParticleOptions(c, size);
    }
    private static DustColorTransitionOptions dustTransition(Vector3f from, Vector3f to, float size) {
        return new DustColorTransitionOptions(from, to, size);
    }

    /** 延迟 delayTicks 个 tick 后在服务端执行一个动画步骤。 */
    private static void later(ServerLevel lv, int delayTicks, Runnable step) {
        // The target tick is the server's current tick count plus delayTicks, and the step runs on
        // the server thread, so lambdas may read live entity state at that time.
        lv.m_7654_().m_6937_(new TickTask(lv.m_7654_().m_129921_() + delayTicks, step));
    }

    /** 圆环：从 cx,cz 向外扩张到 maxR，共 rings 圈，每圈间隔 ticksPerRing 帧，点数随半径增加。 */
    private static void expandingRing(ServerLevel lv, double cx, double y, double cz,
                                      DustParticleOptions color, double maxR, int rings, int ticksPerRing) {
        // Example: maxR 8, 3 rings, 3 ticks per ring gives radii 2.67, 5.33 and 8 at delays 0, 3
        // and 6.
        for (int g = 1; g <= rings; g++) {
            double r = maxR * g / rings;
            // r is captured per iteration, so each delayed ring keeps its own radius.
            later(lv, (g - 1) * ticksPerRing, () -> {
                // Point count grows from 8 toward 26 as r nears maxR; the three rings above get
                // 14, 20 and 26 points.
                int pts = 8 + (int)(18.0 * r / maxR);
                for (int i = 0; i < pts; i++) {
                    double ang = 2.0 * Math.PI * i / pts;
                    lv.m_8767_(color, cx + Math.cos(ang) * r, y + 0.2, cz + Math.sin(ang) * r,
                            1, 0.0, 0.02, 0.0, 0.0);
                }
            });
        }
    }

    /** 垂直光柱（随机抖动制造体积感）。 */
    private static void pillar(ServerLevel lv, double x, double y, double z, double height,
                                ParticleOptions kind, int density) {
        // Steps up by 1/density blocks; height 5.5 at density 3 gives about 17 particles, each
        // jittered up to 0.2 blocks horizontally.
        for (double i = 0; i < height; i += 1.0 / density) {
            lv.m_8767_(kind, x + (Math.random() - 0.5) * 0.4, y + i,
                    z + (Math.random() - 0.5) * 0.4, 1, 0.0, 0.02, 0.0, 0.0);
        }
    }

    /** 沿视线的螺旋双臂（ribbon）。 */
    private static void helix(ServerLevel lv, Vec3 origin, Vec3 dir, double len, double swirl,
                               double turns, ParticleOptions a, ParticleOptions b) {
        // side is the horizontal perpendicular of dir and up is perpendicular to both, forming the
        // plane the two arms circle in.
        Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82541_();
        Vec3 up = dir.m_82537_(side).m_82541_();
        // Six samples per block: len 10 gives 60 steps and 61 points per arm.
        int steps = (int)(len * 6);
        for (int i = 0; i <= steps; i++) {
            double frac = i / (double) steps;
            double d = len * frac;
            double ang = 2.0 * Math.PI * turns * frac;
            Vec3 base = origin.m_82549_(dir.m_82490_(d));
            Vec3 o1 = side.m_82490_(Math.cos(ang) * swirl).m_82549_(up.m_82490_(Math.sin(ang) * swirl));
            // o2 is o1 negated, so the two arms always stay opposite each other around the axis.
            Vec3 o2 = side.m_82490_(-Math.cos(ang) * swirl).m_82549_(up.m_82490_(-Math.sin(ang) * swirl));
            Vec3 p1 = base.m_82549_(o1), p2 = base.m_82549_(o2);
            lv.m_8767_(a, p1.f_82479_, p1.f_82480_, p1.f_82481_, 1, 0, 0, 0, 0);
            lv.m_8767_(b, p2.f_82479_, p2.f_82480_, p2.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    /** 自外旋入的聚能涡（三臂螺旋收向中心）。 */
    private static void vortexIn(ServerLevel lv, double cx, double y, double cz, double maxR,
                                  double turns, ParticleOptions a, ParticleOptions b) {
        // Three arms offset by 120 degrees, 37 points each.
        int arms = 3, steps = 36;
        for (int arm = 0; arm < arms; arm++) {
            double armOffset = Math.PI * 2 * arm / arms;
            for (int i = 0; i <= steps; i++) {
                double frac = i / (double) steps;
                // Radius shrinks linearly from maxR + 0.6 to 0.6, so the arms never reach the
                // exact center; with maxR 8 they start 8.6 blocks out.
                double r = maxR * (1.0 - frac) + 0.6;
                double ang = 2.0 * Math.PI * turns * frac + armOffset;
                double px = cx + Math.cos(ang) * r;
                double pz = cz + Math.sin(ang) * r;
                // Points alternate between a and b on even and odd steps and rise from y + 0.8 to
                // y + 2.0 as they spiral inward.
                lv.m_8767_((i % 2 == 0) ? a : b, px, y + 0.8 + frac * 1.2, pz, 1, 0, 0, 0, 0);
            }
        }
    }

    /** 落点冰晶爆（冰晶散射 + 闪光）。 */
    private static void iceBurst(ServerLevel lv, Vec3 pos, int delayTicks) {
        // The whole burst is deferred, letting callers stagger one burst per target.
        later(lv, delayTicks, () -> {
            lv.m_8767_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 6, 0.25, 0.25, 0.25, 0.02);
            lv.m_8767_(ParticleTypes.f_175821_, pos.f_82479_, pos.f_82480_ + 0.8, pos.f_82481_, 10, 0.4, 0.5, 0.4, 0.03);
            for (int i = 0; i < 8; i++) {
                double ang = 2.0 * Math.PI * i / 8.0;
                lv.m_8767_(dustTransition(ICE, WHITE, 1.0f),
                        pos.f_82479_ + Math.cos(ang) * 0.8, pos.f_82480_ + 0.6, pos.f_82481_ + Math.sin(ang) * 0.8,
                        1, 0, 0.05, 0, 0);
            }
            lv.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_ + 0.7, pos.f_82481_, 6, 0.3, 0.3, 0.3, 0.05);
        });
    }

    /**
     * 烟花视觉效果：在指定位置生成带技能配色爆炸的烟花火箭实体。
     */
    private static void firework(ServerLevel lv, double x, double y, double z,
                                  int[] colors, int[] fades, byte shape, boolean flicker, boolean trail) {
        ItemStack rocket = new ItemStack(Items.f_42688_);
        // The rocket's Fireworks tag carries a single explosion built from the caller's colors,
        // fade colors and shape byte.
        CompoundTag fireworks = rocket.m_41698_("Fireworks");
        fireworks.m_128344_("Flight", (byte) 0);  // 最短飞行时长，很快爆开
        ListTag explosions = new ListTag();
        CompoundTag ex = new CompoundTag();
        ex.m_128379_("Flicker", flicker);
        ex.m_128379_("Trail", trail);
        ex.m_128385_("Colors", colors);
        ex.m_128385_("FadeColors", fades);
        ex.m_128344_("Type", shape);
        explosions.add(ex);
        fireworks.m_128365_("Explosions", explosions);

        // The rocket starts at the given point, so callers raise y to place the burst above the
        // area.
        FireworkRocketEntity fw = new FireworkRocketEntity(lv, x, y, z, rocket);
        fw.m_20242_(false);
        lv.m_7967_(fw);
    }

    /**
     * 纯视觉雷击 + 雷声（不造成伤害）。
     * 雷核是原版 {@link LightningBolt} 实体。
     */
    private static void visualLightning(ServerLevel lv, double x, double y, double z) {
        LightningBolt bolt = EntityType.f_20465_.m_20615_(lv);
        // Creation can return null; then no bolt spawns but the thunder sound below still plays.
        if (bolt != null) {
            bolt.m_20874_(true);   // 不起火不破坏方块，纯视觉雷击
            bolt.m_6027_(x, y, z);
            lv.m_7967_(bolt);
        }
        // Played in the WEATHER category at volume 0.7 and pitch 1.1, whether or not a bolt was
        // spawned.
        lv.m_6263_(null, x, y, z, SoundEvents.f_12090_, SoundSource.WEATHER, 0.7f, 1.1f);
    }

    /** 图腾粒子喷泉：count 为 0 时偏移量作为速度，向四周上方喷散。 */
    private static void totemFountain(ServerLevel lv, double x, double y, double z, int count) {
        // Each particle gets a random horizontal heading with speed 0.3 to 1.2 and an upward speed
        // of 0.6 to 1.5.
        for (int i = 0; i < count; i++) {
            double ang = Math.random() * Math.PI * 2;
            double speed = 0.3 + Math.random() * 0.9;
            lv.m_8767_(ParticleTypes.f_123767_, x, y, z, 0,
                    Math.cos(ang) * speed, 0.6 + Math.random() * 0.9, Math.sin(ang) * speed, 1.0);
        }
    }

    // ═══════════════════════ 战技（服务端）═══════════════════════

    /** 按 {@link Def} 施放对应的独立战技。 */
    public void cast(ServerPlayer p) {
        LOGGER.info("[ActiveRelic] {} casts {} at {}", p.m_7755_().getString(),
                def.displayName, p.m_20183_());
        ServerLevel lv = p.m_284548_();
        Vec3 dir = p.m_20154_();
        // dir and eye are read once here, so delayed effects using them stay on the original aim
        // if the player turns; lambdas that call p's position getters read the position when they
        // run instead.
        Vec3 eye = p.m_146892_();

        // 通知客户端播放该神器的施放特效
        ActiveRelicNetwork.sendFx(p, def.ordinal(), p.m_20185_(), p.m_20186_(), p.m_20189_(),
                p.m_146908_(), p.m_146909_());

        // Damage, effects and pulls in every branch are applied during this call; only visuals and
        // sounds are delayed through later.
        switch (def) {
            case QIANKUN_ZHENYAO_TA -> {
                // 镇妖塔：光柱 + 扩张环 + 周身范围伤害与减速 + 烟花
                pillar(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), 5.5, ParticleTypes.f_123810_, 3);          // 主光柱
                // Reads the player's position when the step runs, so the upper pillar follows a
                // player who moved in those 2 ticks.
                later(lv, 2, () -> pillar(lv, p.m_20185_(), p.m_20186_() + 3.5, p.m_20189_(), 2.5, ParticleTypes.f_123767_, 3)); // 上段光柱
                // Three gold rings out to 8 blocks at ticks 0, 3 and 6; the white pair follows
                // from tick 8 at ticks 8 and 11.
                expandingRing(lv, p.m_20185_(), p.m_20186_(),     p.m_20189_(), dust(GOLD, 1.3f),  8, 3, 3); // 金环
                later(lv, 8, () -> expandingRing(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), dust(WHITE, 1.0f), 8, 2, 3)); // 白双环
                // Same 8-block reach as the rings; every enemy found takes 40 and a 100-tick
                // effect at amplifier 1.
                for (LivingEntity m : enemies(p, 8.0)) {
                    hurtTarget(p, m, 40);
                    m.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
                }
                sound(lv, p, SoundEvents.f_11736_);
                later(lv, 6, () -> sound(lv, p, SoundEvents.f_11668_));
                // 塔顶上空两发烟花
                later(lv, 4, () -> firework(lv, p.m_20185_(), p.m_20186_() + 6.5, p.m_20189_(),
                        new int[]{0xFFD700, 0xFFFFFF}, new int[]{0xFFAA00, 0xFFFFCC},
                        (byte) 1, true, true));
                // Second rocket, 1.2 and -0.8 blocks off horizontally and 0.7 higher than the
                // first.
                later(lv, 10, () -> firework(lv, p.m_20185_() + 1.2, p.m_20186_() + 7.2, p.m_20189_() - 0.8,
                        new int[]{0xFFFFFF, 0xFFE9A0}, new int[]{0xFFD700},
                        (byte) 0, false, true));
            }
            case HANXING_QIULONG_JI -> {
                // 寒星冰戟：直线贯穿 + 减速 + 命中点冰晶爆
                helix(lv, eye, dir, 10.0, 0.55, 2.5, dustTransition(ICE, WHITE, 1.1f), dust(ICE, 0.8f));
                // Each enemy along 10 blocks takes 50 and a 60-tick amplifier-3 effect; the
                // returned hit positions feed the ice bursts.
                List<Vec3> burstAt = line(p, lv, 10.0, 1.2, 50, t -> t.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 3)), ParticleTypes.f_175821_);
                int bi = 0;
                // Bursts are staggered two ticks apart in hit order: first target at tick 2,
                // second at tick 4, and so on.
                for (Vec3 b : burstAt) { iceBurst(lv, b, 2 + bi * 2); bi++; }
                later(lv, 8, () -> sound(lv, p, SoundEvents.f_11983_));
                sound(lv, p, SoundEvents.f_12520_);
                later(lv, 10, () -> {
                    // 30 particles on a 4.5-block circle at 1.2 blocks up, then two ice rings out
                    // to 6 blocks.
                    for (int i = 0; i < 30; i++) {
                        double ang = 2.0 * Math.PI * i / 30.0;
                        lv.m_8767_(ParticleTypes.f_175821_, p.m_20185_() + Math.cos(ang) * 4.5,
                                p.m_20186_() + 1.2, p.m_20189_() + Math.sin(ang) * 4.5, 1, 0, 0.35, 0, 0);
                    }
                    expandingRing(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), dust(ICE, 1.2f), 6, 2, 3);
                });
            }
            case LONGYUAN_JIAN -> {
                // 龙渊剑：前方锥形斩击 + 点燃 + 前方爆炸与雷击
                helix(lv, eye, dir, 5.0, 0.75, 3.0, dust(FIRE, 1.3f), dust(new Vector3f(0.35f, 0.75f, 1.0f), 0.9f));
                for (LivingEntity m : enemies(p, 5.0)) {
                    // minDot 0.5 keeps targets within about 60 degrees of the aim; the search is a
                    // box, so the cone only trims it.
                    if (!inCone(p, m, 0.5)) continue;
                    hurtTarget(p, m, 35);
                    m.m_20254_(5);
                }
                // end lies 4.5 blocks along the original aim; the delayed explosion particles and
                // the lightning at tick 6 both use it.
                Vec3 end = eye.m_82549_(dir.m_82490_(4.5));
                later(lv, 5, () -> {
                    lv.m_8767_(ParticleTypes.f_123813_, end.f_82479_, end.f_82480_, end.f_82481_, 1, 0, 0, 0, 0);
                    lv.m_8767_(ParticleTypes.f_123756_, end.f_82479_, end.f_82480_, end.f_82481_, 8, 0.5, 0.3, 0.5, 0);
                });
                coneFx(lv, p, ParticleTypes.f_123744_, 5.0);
                sound(lv, p, SoundEvents.f_11705_);
                later(lv, 5, () -> sound(lv, p, SoundEvents.f_11913_));
                later(lv, 6, () -> visualLightning(lv, end.f_82479_, end.f_82480_, end.f_82481_));
            }
            case TAAI_JIAN -> {
                // 泰阿剑：前方剑气 + 窄锥斩击、虚弱与击退 + 命中点金柱
                for (int i = 0; i < 3; i++) {
                    // Sword marks at 2.5, 4.5 and 6.5 blocks, shown at ticks 0, 2 and 4.
                    double d = 2.5 + i * 2.0;
                    later(lv, i * 2, () -> {
                        Vec3 p1 = eye.m_82549_(dir.m_82490_(d));
                        lv.m_8767_(ParticleTypes.f_123766_, p1.f_82479_, p1.f_82480_, p1.f_82481_, 1, 0, 0, 0, 0);
                    });
                }
                expandingRing(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), dust(GOLD, 1.3f), 6, 3, 2);
                List<Vec3> struckAt = new ArrayList<>();
                for (LivingEntity m : enemies(p, 8.0)) {
                    // minDot 0.15 is a wide cone, roughly 81 degrees from the aim, inside the
                    // 8-block box.
                    if (!inCone(p, m, 0.15)) continue;
                    hurtTarget(p, m, 32);
                    m.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 100, 0));
                    // The position at hit time is kept, so the gold pillars at tick 6 rise where
                    // each target stood when struck.
                    struckAt.add(m.m_20182_());
                    // k points from player to target; passing its negated x and z pushes the
                    // target away from the player with strength 1.5.
                    Vec3 k = m.m_20182_().m_82546_(p.m_20182_()).m_82541_();
                    m.m_147240_(1.5, -k.f_82479_, -k.f_82481_); // knockback pushes away from the given direction
                }
                later(lv, 6, () -> {
                    for (Vec3 s : struckAt) {
                        pillar(lv, s.f_82479_, s.f_82480_, s.f_82481_, 3.0, dust(GOLD, 1.4f), 4);
                        lv.m_8767_(ParticleTypes.f_123766_, s.f_82479_, s.f_82480_ + 1.0, s.f_82481_, 1, 0, 0, 0, 0);
                    }
                });
                sound(lv, p, SoundEvents.f_12317_);
                later(lv, 4, () -> sound(lv, p, SoundEvents.f_12210_.m_203334_()));
            }
            case TAIXU_SHUANGFENG_QIN -> {
                // 太虚双凤琴：左右双翼音波展开 + 范围伤害与发光 + 两侧烟花
                Vec3 core = p.m_20182_().m_82520_(0, 1.2, 0);
                // 43 points over 1.5 turns, radius growing from 1 to 7 blocks, spread over ticks 0
                // to 10 by (int)(t * 10).
                int steps = 42;
                for (int i = 0; i <= steps; i++) {
                    double t = i / (double) steps;
                    double ang = 2.0 * Math.PI * t * 1.5;
                    double rr = 1.0 + t * 6.0;
                    // idx copies i for the lambda; every fifth point (9 of 43) also adds one
                    // random particle within 4 blocks of the eye horizontally.
                    final int idx = i;
                    later(lv, (int)(t * 10), () -> {
                        // side is recomputed inside each step from the dir captured at cast time,
                        // so the wings keep the original facing.
                        Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82541_();
                        Vec3 p1 = core.m_82549_(side.m_82490_(Math.cos(ang) * rr));
                        // p2 mirrors p1 across the core, and its height offset uses -ang, so the
                        // two wings move in opposite phase.
                        Vec3 p2 = core.m_82549_(side.m_82490_(-Math.cos(ang) * rr));
                        lv.m_8767_(dustTransition(CYAN, WHITE, 1.0f), p1.f_82479_, p1.f_82480_ + Math.sin(ang) * 0.5, p1.f_82481_, 1, 0, 0, 0, 0);
                        lv.m_8767_(ParticleTypes.f_123810_, p2.f_82479_, p2.f_82480_ + Math.sin(-ang) * 0.5, p2.f_82481_, 1, 0, 0, 0, 0);
                        if (idx % 5 == 0) {
                            lv.m_8767_(ParticleTypes.f_123758_, eye.f_82479_ + (Math.random() - 0.5) * 8,
                                    eye.f_82480_ + 1.5 + Math.random() * 1.5, eye.f_82481_ + (Math.random() - 0.5) * 8, 1, 0, 0, 0, 0);
                        }
                    });
                }
                // 7-block box; every enemy takes 30 and a 100-tick effect.
                for (LivingEntity m : enemies(p, 7.0)) {
                    hurtTarget(p, m, 30);
                    m.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
                }
                sound(lv, p, SoundEvents.f_12210_.m_203334_());
                later(lv, 5, () -> sound(lv, p, SoundEvents.f_12211_.m_203334_()));
                later(lv, 10, () -> expandingRing(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), dust(PURPLE, 1.2f), 7, 2, 3));
                // 左右两侧各一发烟花
                later(lv, 12, () -> {
                    // Fireworks sit 7 blocks to either side, where the wing spiral ends.
                    Vec3 side = new Vec3(-dir.f_82481_, 0, dir.f_82479_).m_82541_();
                    Vec3 f1 = core.m_82549_(side.m_82490_(7));
                    Vec3 f2 = core.m_82549_(side.m_82490_(-7));
                    firework(lv, f1.f_82479_, f1.f_82480_ + 1.0, f1.f_82481_, new int[]{0x4DE8E8, 0xB070FF}, new int[]{0xFFFFFF}, (byte) 0, true, false);
                    firework(lv, f2.f_82479_, f2.f_82480_ + 1.0, f2.f_82481_, new int[]{0xB070FF, 0x4DE8E8}, new int[]{0xFFFFFF}, (byte) 0, true, false);
                });
            }
            case KUNYUAN_LIANGTIAN_CHI -> {
                // 坤元量天尺：前方金线丈量 + 终点金环与烟花 + 直线伤害
                Vec3 end = eye.m_82549_(dir.m_82490_(8.0));
                // 15 points from the eye to end, spaced 8/14, about 0.57 blocks, and raised 0.2.
                for (int i = 0; i <= 14; i++) {
                    Vec3 pp = eye.m_82549_(dir.m_82490_(8.0 * i / 14.0)).m_82520_(0, 0.2, 0);
                    lv.m_8767_(dustTransition(GOLD, WHITE, 1.1f), pp.f_82479_, pp.f_82480_, pp.f_82481_, 1, 0, 0, 0, 0);
                }
                later(lv, 3, () -> {
                    for (int i = 0; i < 24; i++) {
                        double ang = 2.0 * Math.PI * i / 24.0;
                        lv.m_8767_(dust(GOLD, 1.1f), end.f_82479_ + Math.cos(ang) * 1.6, end.f_82480_ + 1.0,
                                end.f_82481_ + Math.sin(ang) * 1.6, 1, 0, 0.05, 0, 0);
                    }
                    lv.m_8767_(ParticleTypes.f_175830_, end.f_82479_, end.f_82480_ + 1.0, end.f_82481_, 10, 0.4, 0.4, 0.4, 0.06);
                });
                // 终点金色烟花
                later(lv, 4, () -> firework(lv, end.f_82479_, end.f_82480_ + 1.6, end.f_82481_,
                        new int[]{0xFFD700}, new int[]{0xFFFFFF}, (byte) 4, false, true));
                later(lv, 5, () -> {
                    for (int i = 0; i <= 14; i++) {
                        // Walks back from end toward the eye, 0.7 blocks higher, at tick 5.
                        Vec3 pp = end.m_82546_(dir.m_82490_(8.0 * i / 14.0)).m_82520_(0, 0.7, 0);
                        lv.m_8767_(ParticleTypes.f_175830_, pp.f_82479_, pp.f_82480_, pp.f_82481_, 1, 0.03, 0.03, 0.03, 0);
                    }
                });
                // Two separate passes along 8 blocks at 22 damage; each has its own struck set, so
                // a target on the line reaches hurtTarget once per pass and either pass may send
                // the no-target message.
                line(p, lv, 8.0, 1.2, 22, t -> {}, ParticleTypes.f_123810_);
                line(p, lv, 8.0, 1.2, 22, t -> {}, ParticleTypes.f_123810_);
                sound(lv, p, SoundEvents.f_12520_);
                later(lv, 5, () -> sound(lv, p, SoundEvents.f_12516_));
            }
            case QUNYAO_ZHENSHI_TU -> {
                // 群妖镇世图：聚能涡 + 吸附周围敌人并造成伤害 + 图腾喷泉
                vortexIn(lv, p.m_20185_(), p.m_20186_(), p.m_20189_(), 8.0, 2.5, ParticleTypes.f_123789_, ParticleTypes.f_123760_);
                for (int i = 0; i < 10; i++) {  // 外圈一周粒子
                    double ang = 2.0 * Math.PI * i / 10.0;
                    // Ten points on a 7-block circle, two particles each.
                    lv.m_8767_(ParticleTypes.f_235898_, p.m_20185_() + Math.cos(ang) * 7.0,
                            p.m_20186_() + 0.5, p.m_20189_() + Math.sin(ang) * 7.0, 2, 0.1, 0.6, 0.1, 0.02);
                }
                for (LivingEntity m : enemies(p, 8.0)) {
                    Vec3 pull = p.m_20182_().m_82546_(m.m_20182_());
                    // Skips the pull for a target at the player's exact position, where the
                    // difference vector has no direction to normalize.
                    if (pull.m_82553_() > 0.001) {
                        // The pull has a fixed length of 0.9 regardless of how far the target is.
                        m.m_20256_(pull.m_82541_().m_82490_(0.9));
                        m.f_19812_ = true;
                    }
                    // Damage follows the pull for every enemy, including one at zero distance that
                    // was not pulled.
                    hurtTarget(p, m, 30);
                }
                // 中心闪光
                later(lv, 8, () -> {
                    lv.m_8767_(ParticleTypes.f_235902_, p.m_20185_(), p.m_20186_() + 1.2, p.m_20189_(), 1, 0, 0, 0, 0);
                    lv.m_8767_(ParticleTypes.f_123812_, p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 1, 0, 0, 0, 0);
                });
                sound(lv, p, SoundEvents.f_11880_);
                later(lv, 8, () -> sound(lv, p, SoundEvents.f_215772_));
                // 90 particles from 1 block above the player, read from the player's position at
                // tick 10.
                later(lv, 10, () -> totemFountain(lv, p.m_20185_(), p.m_20186_() + 1.0, p.m_20189_(), 90));
            }
        }
        // 各技通用：环身光点余韵
        orbitAmbience(lv, p, 2.0, 18, 3);
        // Builds the cast message from the item key derived from the enum name; Locale.ROOT keeps
        // the lowercasing independent of the server locale, so QIANKUN_ZHENYAO_TA becomes
        // item.ascendant_treasures.qiankun_zhenyao_ta.
        p.m_5661_(Component.m_237113_("◆ ").m_130940_(ChatFormatting.GOLD)
                .m_7220_(Component.m_237115_("item.ascendant_treasures." + def.name().toLowerCase(java.util.Locale.ROOT))
                        .m_130940_(def.color))
                .m_7220_(Component.m_237113_(" · ").m_7220_(Component.m_237115_(def.skillName))
                        .m_130940_(ChatFormatting.YELLOW)), true);
    }

    /** 环身光点余韵：分 layers 层错相展开，每层间隔 2 tick。 */
    private static void orbitAmbience(ServerLevel lv, ServerPlayer p, double radius, int points, int layers) {
        // With 3 layers the phases are 0, π/3 and 2π/3 at delays 0, 2 and 4 ticks, 18 points per
        // layer.
        for (int L = 0; L < layers; L++) {
            int delay = L * 2;
            final double phase = L * Math.PI / layers;
            // Each layer reads the player's position when it runs, so later layers follow
            // movement.
            later(lv, delay, () -> {
                for (int i = 0; i < points; i++) {
                    double ang = phase + 2.0 * Math.PI * i / points;
                    lv.m_8767_(ParticleTypes.f_123810_, p.m_20185_() + Math.cos(ang) * radius,
                            p.m_20186_() + 1.2, p.m_20189_() + Math.sin(ang) * radius, 1, 0, 0.02, 0, 0);
                }
            });
        }
    }

    /** 服务端：半径内存活的敌对目标；无目标时提示玩家。 */
    private static List<LivingEntity> enemies(ServerPlayer p, double range) {
        // The area is the player's bounding box grown by range on every side, a box rather than a
        // sphere, so corner targets can be farther than range.
        List<LivingEntity> out = p.m_9236_().m_6443_(LivingEntity.class, p.m_20191_().m_82400_(range),
                t -> t.m_6084_() && t instanceof Enemy);
        LOGGER.info("[ActiveRelic] enemies in {} blocks: {}", range, out.size());
        // The message is sent here, before callers filter by cone, so a cast whose enemies are all
        // behind the player shows no message.
        if (out.isEmpty()) {
            p.m_5661_(Component.m_237110_("message.ascendant_treasures.active.no_target_around",
                    (int) range).m_130940_(ChatFormatting.GRAY), true);
        }
        return out;
    }

    /** 目标中心是否在视线锥内（视线与指向目标方向的点积 ≥ minDot）。 */
    private static boolean inCone(ServerPlayer p, LivingEntity t, double minDot) {
        // Aims at the target's mid-height from the player's eye.
        Vec3 to = t.m_20182_().m_82520_(0, t.m_20206_() * 0.5, 0).m_82546_(p.m_146892_());
        // A target centered on the eye counts as inside, which avoids normalizing a zero-length
        // vector.
        if (to.m_82553_() < 0.0001) return true;
        return to.m_82541_().m_82526_(p.m_20154_()) >= minDot;
    }

    /** 对目标造成伤害并记录前后生命值；返回受击前生命值。 */
    private static float hurtTarget(ServerPlayer p, LivingEntity t, float damage) {
        float b = t.m_21223_();
        // The damage source names the player as both entities; ok is only logged, and callers
        // apply their effects whether or not the hit landed.
        boolean ok = t.m_6469_(p.m_269291_().m_269104_(p, p), damage);
        LOGGER.info("[ActiveRelic] hit {} dmg={} applied={} hp {} -> {}",
                t.m_7755_().getString(), damage, ok, b, t.m_21223_());
        return b;
    }

    /** 沿视线方向逐段撒粒子的简易锥形 fx。 */
    private static void coneFx(ServerLevel lv, ServerPlayer p, ParticleOptions kind, double reach) {
        Vec3 dir = p.m_20154_();
        // Samples from 1 block out every 0.6 blocks; reach 5 gives 7 points at 1.0 through 4.6.
        for (double d = 1.0; d <= reach; d += 0.6) {
            Vec3 c = p.m_146892_().m_82549_(dir.m_82490_(d));
            lv.m_8767_(kind, c.f_82479_, c.f_82480_, c.f_82481_, 3, 0.35, 0.35, 0.35, 0.02);
        }
    }

    /** 沿视线直线：逐段粒子 + 命中沿线所有敌对目标（每个一次）。返回命中目标位置列表（供二段特效）。 */
    private static List<Vec3> line(ServerPlayer p, ServerLevel lv, double reach, double hitBox,
                                    float damage, java.util.function.Consumer<LivingEntity> onHit,
                                    ParticleOptions kind) {
        Vec3 eye = p.m_146892_();
        Vec3 dir = p.m_20154_();
        Set<LivingEntity> struck = new HashSet<>();
        List<Vec3> points = new ArrayList<>();
        // Samples every 0.5 blocks from 0.5 to reach; reach 10 gives 20 samples.
        for (double d = 0.5; d <= reach; d += 0.5) {
            Vec3 c = eye.m_82549_(dir.m_82490_(d));
            lv.m_8767_(kind, c.f_82479_, c.f_82480_, c.f_82481_, 2, 0.05, 0.05, 0.05, 0.0);
            // The hit area at each sample is the player's bounding box shifted by dir * d and
            // grown by hitBox, much wider than a thin ray.
            for (LivingEntity t : p.m_9236_().m_6443_(LivingEntity.class,
                    p.m_20191_().m_82383_(dir.m_82490_(d)).m_82400_(hitBox),
                    t -> t.m_6084_() && t instanceof Enemy && !struck.contains(t))) {
                // Adding to struck before later samples, together with the filter, keeps each
                // target to one hit per call even though the shifted boxes overlap.
                struck.add(t);
                // points follows first-hit order along the line, nearest samples first, which
                // HANXING_QIULONG_JI uses to stagger its bursts.
                points.add(t.m_20182_());
                hurtTarget(p, t, damage);
                onHit.accept(t);
            }
        }
        if (struck.isEmpty()) {
            p.m_5661_(Component.m_237115_("message.ascendant_treasures.active.no_target_ahead")
                    .m_130940_(ChatFormatting.GRAY), true);
        }
        return points;
    }

    private static void sound(ServerLevel lv, ServerPlayer p, net.minecraft.sounds.SoundEvent s) {
        // Plays at the player's block position in the PLAYERS category at volume 1 and pitch 1.
        lv.m_5594_(null, p.m_20183_(), s, SoundSource.PLAYERS, 1.0f, 1.0f);
    }

    // ═══════════════════════ 施放入口（佩戴槽位）═══════════════════════

    /** 服务端：在佩戴且未冷却的神器中按 wheelSlotIndex 选一件施放；无可用时提示并返回 false。 */
    public static boolean tryActivateWorn(ServerPlayer player, int wheelSlotIndex) {
        List<ActiveRelicItem> candidates = new ArrayList<>();
        // With no Curios inventory the Optional is empty and candidates stays empty.
        CuriosApi.getCuriosInventory(player).resolve().ifPresent(handler -> {
            // Scans every slot type and slot; candidates follow the handler map's iteration order,
            // which the wheel index is matched against.
            for (ICurioStacksHandler stacksH : handler.getCurios().values()) {
                IDynamicStackHandler s = stacksH.getStacks();
                for (int i = 0; i < s.getSlots(); i++) {
                    ItemStack o = s.getStackInSlot(i);
                    if (!(o.m_41720_() instanceof ActiveRelicItem relic)) continue;
                    // 按 Item 实例查冷却
                    if (player.m_36335_().m_41519_(o.m_41720_())) continue;
                    candidates.add(relic);
                }
            }
        });
        // Reached both when every worn relic is cooling down and when none is worn; the same
        // message and sound cover both.
        if (candidates.isEmpty()) {
            player.m_5661_(Component.m_237115_("message.ascendant_treasures.relic_cooldown")
                    .m_130940_(ChatFormatting.GRAY), true);
            player.m_6330_(SoundEvents.f_12507_, SoundSource.PLAYERS, 0.5f, 1.4f);
            return false;
        }
        // 索引夹到可用列表范围内
        ActiveRelicItem chosen = candidates.get(Math.min(Math.max(wheelSlotIndex, 0), candidates.size() - 1));
        chosen.cast(player);
        // Keyed by the chosen Item, matching the check in m_7203_, so right-click and wheel use
        // share one timer.
        player.m_36335_().m_41524_(chosen, chosen.def().cooldownTicks);
        return true;
    }

    // ═══════════════════════ 描述 tooltip ═══════════════════════

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> out, TooltipFlag flag) {
        out.add(Component.m_237115_("gui.ascendant_treasures.codex.active_relic_title")
                .m_130940_(ChatFormatting.GOLD));
        // Skill name key, a full-width colon, then the lore key, all gray.
        out.add(Component.m_237115_(def.skillName)
                .m_130946_("：").m_7220_(Component.m_237115_(def.lore))
                .m_130940_(ChatFormatting.GRAY));
        // Integer seconds from ticks / 20: 240 shows 12, 200 shows 10, 160 shows 8 and 300 shows
        // 15.
        out.add(Component.m_237110_("gui.ascendant_treasures.codex.cooldown",
                def.cooldownTicks / 20).m_130940_(ChatFormatting.AQUA));
        out.add(Component.m_237115_("tooltip.ascendant_treasures.active.equip_hint")
                .m_130940_(ChatFormatting.DARK_GREEN));
    }
}
