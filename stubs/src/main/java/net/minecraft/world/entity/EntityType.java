// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType: an entity kind, its size and its factory.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>("Lightning Bolt", 0.0F, 0.0F, LightningBolt::new);
    public static final EntityType<Monster> f_20501_ = new EntityType<>("Zombie", 0.6F, 1.95F, (t, l) -> new Monster(t, l, 20, 2, 3));
    public static final EntityType<Monster> f_20565_ = new EntityType<>("Ender Dragon", 16.0F, 8.0F, (t, l) -> new Monster(t, l, 200, 0, 10));
    public static final EntityType<Monster> f_20496_ = new EntityType<>("Wither", 0.9F, 3.5F, (t, l) -> new Monster(t, l, 300, 4, 8));
    public static final EntityType<Monster> f_217015_ = new EntityType<>("Warden", 0.9F, 2.9F, (t, l) -> new Monster(t, l, 500, 0, 30));
    public static final EntityType<Player> f_20532_ = new EntityType<>("Player", 0.6F, 1.8F, null);
    /**
     * No factory, so create gives null for items and firework rockets in this stub, unlike
     * Minecraft, which builds both.
     */
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("Item", 0.25F, 0.25F, null);
    public static final EntityType<FireworkRocketEntity> f_20451_ = new EntityType<>("Firework Rocket", 0.25F, 0.25F, null);

    private final String name;
    private final float width, height;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String name, float width, float height, BiFunction<EntityType<T>, Level, T> factory) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.factory = factory;
    }

    /** create */
    public T m_20615_(Level level) { return factory == null ? null : factory.apply(this, level); }

    public String name() { return name; }
    public float width() { return width; }
    public float height() { return height; }
}
