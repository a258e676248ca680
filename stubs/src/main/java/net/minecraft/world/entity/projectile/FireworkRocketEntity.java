// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.FireworkRocketEntity: a rocket that explodes after its flight.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Entity {
    private final ItemStack rocket;
    private final int lifetime;

    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack rocket) {
        super(EntityType.f_20451_, level);
        m_6027_(x, y, z);
        this.rocket = rocket.m_41777_();
        // Lifetime gets a fixed 5 here; the game adds two random terms instead, 0–5 plus 0–6
        // ticks.
        this.lifetime = 10 * (1 + rocket.m_41698_("Fireworks").m_128445_("Flight")) + 5;
    }

    public ItemStack rocket() { return rocket; }

    @Override public void tick() {
        super.tick();
        if (f_19797_ > lifetime) m_146870_();
    }
}
