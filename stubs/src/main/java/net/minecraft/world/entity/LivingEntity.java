// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: health, attributes, effects, the hurt flow and death.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final RandomSource random = RandomSource.m_216327_();
    private float health;
    private boolean dead;
    public int invulnerableTime;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Attribute a : new Attribute[] {Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22286_, Attributes.f_22278_}) {
            attributes.put(a, new AttributeInstance(a, a.m_22082_()));
        }
        health = m_21233_();
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }

    /** getHealth */
    public float m_21223_() { return health; }

    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /** setHealth */
    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0.0F, this.m_21233_()); }

    /** heal */
    public void m_5634_(float amount) {
        // Posts no LivingHealEvent, unlike Forge, whose heal lets listeners change or cancel the
        // amount first.
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() { return m_21223_() <= 0.0F; }

    @Override public boolean m_6084_() { return !isRemoved() && !m_21224_(); }

    /** getArmorValue */
    public int m_21230_() { return Mth.m_14107_(m_21133_(Attributes.f_22284_)); }

    /** getRandom */
    public RandomSource m_217043_() { return random; }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        // Replaces any instance of the same effect outright and posts no Forge event, unlike
        // Minecraft, which keeps the stronger or longer of the two.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }

    /** getActiveEffects */
    public java.util.Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /** isFallFlying */
    public boolean m_21255_() { return false; }

    /** knockback: pushed away from (x, z), less by the knockback resistance */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20256_(new Vec3(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_));
    }

    /** hurt: the attack event, invulnerability frames, then actuallyHurt; death at zero health */
    public boolean m_6469_(DamageSource source, float amount) {
        // Skips invulnerability, shield and damage-type checks and applies no knockback on a hit,
        // unlike Minecraft; only the attack event, the 20-tick frames and death stay.
        if (m_9236_().f_46443_ || dead || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        if (m_21224_()) die(source);
        return true;
    }

    /** actuallyHurt: the hurt event, armor, the damage event, then the health */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return;
        amount = hurt.getAmount();
        float armor = m_21230_();
        // Armor always divides the damage by 2, unlike Minecraft's 2 plus a quarter of the
        // toughness; magic protection and absorption hearts are skipped.
        float absorbed = Mth.m_14036_(armor - amount / 2.0F, armor * 0.2F, 20.0F);
        amount *= 1.0F - absorbed / 25.0F;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        if (damage.getAmount() != 0.0F) m_21153_(m_21223_() - damage.getAmount());
    }

    /** die: the drops event carries what the entity drops, which then lands in the world */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        for (ItemStack stack : deathLoot()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
        // Looting is fixed at 0 and recently-hit is whether source.m_7639_() is not null; no
        // LivingDeathEvent is posted first, unlike Forge.
        LivingDropsEvent event = new LivingDropsEvent(this, source, drops, 0, source.m_7639_() != null);
        standin.Seen.events.add(m_7755_().getString() + " died");
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDrops().isEmpty()) return;
        event.getDrops().forEach(m_9236_()::m_7967_);
        standin.Seen.events.add("drops: " + event.getDrops().stream().map(d -> d.m_32055_().toString()).toList());
    }

    public boolean isDead() { return dead; }

    /** What this entity drops at death (mobs have no loot tables here). */
    protected List<ItemStack> deathLoot() { return List.of(); }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        effects.values().removeIf(e -> !e.tick());
        if (m_21224_() && !dead && !m_9236_().f_46443_) die(m_269291_().m_269264_());
    }
}
