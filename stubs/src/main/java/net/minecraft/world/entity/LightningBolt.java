// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LightningBolt: a bolt that lives a few ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<LightningBolt> type, Level level) { super(type, level); }

    /** setVisualOnly */
    public void m_20874_(boolean value) { visualOnly = value; }

    public boolean visualOnly() { return visualOnly; }

    @Override public void tick() {
        super.tick();
        if (--life < 0) m_146870_();
    }
}
