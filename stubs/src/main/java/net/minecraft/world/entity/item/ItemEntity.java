// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: a dropped stack that a player picks up.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.f_20461_, level);
        m_6027_(x, y, z);
        this.stack = stack;
    }

    /** getItem */
    public ItemStack m_32055_() { return stack; }

    /** setDefaultPickUpDelay */
    public void m_32064_() { pickupDelay = 10; }

    /** playerTouch: Forge's pickup event first; a cancelled pickup leaves the item (or what the listener did to it) */
    public void m_6123_(Player player) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || isRemoved()) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        if (player.m_150109_().m_36054_(stack) && stack.m_41619_()) m_146870_();
    }

    @Override public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
    }
}
