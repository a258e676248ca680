// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: a dimension's entities, sounds and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    private final ResourceLocation dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    protected Level(boolean clientSide, ResourceLocation dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceLocation dimension() { return dimension; }

    public List<Entity> entities() { return entities; }

    /** getEntitiesOfClass: living (not removed) entities of a class whose boxes touch the area */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().m_82381_(area) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** playSound at a block position */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    /** playSound at a point; heard by the players near it except the one named */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** damageSources */
    public DamageSources m_269111_() { return damageSources; }

    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
