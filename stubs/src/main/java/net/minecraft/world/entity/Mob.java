// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Mob: a living entity with base attributes set by its type.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /**
     * Base values come from these arguments, not from the attributes the game registers for the
     * entity type.
     */
    protected Mob(EntityType<? extends Mob> type, Level level, double maxHealth, double armor, double attack) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        m_21051_(Attributes.f_22284_).m_22100_(armor);
        m_21051_(Attributes.f_22281_).m_22100_(attack);
        m_21153_((float) maxHealth);
    }
}
