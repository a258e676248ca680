// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: the factory of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Damage types here are plain names, not the game's registered damage types.
 */
public class DamageSources {
    /** generic */
    public DamageSource m_269264_() { return new DamageSource("generic", null, null); }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob); }

    /** indirectMagic */
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource("indirectMagic", direct, causing); }
}
