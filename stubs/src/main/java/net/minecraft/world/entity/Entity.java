// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: position, rotation, motion, fire and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public boolean f_19812_; // hasImpulse
    public int f_19797_; // tickCount
    private boolean removed;
    /**
     * Starts true and changes only through setOnGround, unlike Minecraft, which works it out from
     * collisions as the entity moves.
     */
    private boolean onGround = true;
    private boolean noGravity;
    private int remainingFireTicks;
    private CompoundTag persistentData;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** level */
    public Level m_9236_() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** blockPosition */
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    /** setPos */
    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getBoundingBox, from the type's width and height */
    public AABB m_20191_() {
        double w = type.width() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    /** getBbHeight */
    public float m_20206_() { return type.height(); }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    public void setUUID(UUID id) { uuid = id; }

    /** getName */
    public Component m_7755_() { return Component.m_237113_(type.name()); }

    /** discard */
    public void m_146870_() { removed = true; }

    public boolean isRemoved() { return removed; }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }

    /** turn, as the mouse turns the camera */
    public void m_19884_(double dYaw, double dPitch) {
        yRot += (float) dYaw * 0.15F;
        xRot = Mth.m_14036_(xRot + (float) dPitch * 0.15F, -90.0F, 90.0F);
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Height times 0.85 for every type, so a player's eyes sit at 1.53, unlike Minecraft, where a
     * standing player's are at 1.62.
     */
    public float getEyeHeight() { return type.height() * 0.85F; }

    /** getEyePosition */
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    /** setSecondsOnFire */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }

    public int fireTicks() { return remainingFireTicks; }

    /** onGround */
    public boolean m_20096_() { return onGround; }

    public void setOnGround(boolean value) { onGround = value; }

    /** isInWater */
    public boolean m_20069_() { return false; }

    /** isPassenger */
    public boolean m_20159_() { return false; }

    /** isSprinting */
    public boolean m_20142_() { return false; }

    /** setNoGravity */
    public void m_20242_(boolean value) { noGravity = value; }

    /** resetFallDistance */
    public void m_183634_() {}

    /** getServer */
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }

    /** damageSources */
    public DamageSources m_269291_() { return level.m_269111_(); }

    /** Forge: data kept with the entity */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /**
     * Only counts ticks and burns down fire; no tick in these stubs applies the motion from
     * setDeltaMovement to the position, unlike Minecraft.
     */
    public void tick() {
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }
}
