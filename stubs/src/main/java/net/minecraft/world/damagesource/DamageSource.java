// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: what hurt an entity and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    /** getEntity: the entity responsible */
    public Entity m_7639_() { return causing; }

    /** getDirectEntity */
    public Entity m_7640_() { return direct; }
}
