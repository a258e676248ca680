// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: inventory, abilities, cooldowns, open menu, melee attack.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final PlayerEnderChestContainer enderChest;
    public AbstractContainerMenu f_36096_; // containerMenu, null while none is open

    protected Player(Level level, Player sharedWith) {
        super(EntityType.f_20532_, level);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
        this.inventory = sharedWith == null ? new Inventory(this) : new Inventory(this, sharedWith.inventory);
        this.enderChest = sharedWith == null ? new PlayerEnderChestContainer() : sharedWith.enderChest;
    }

    @Override public Component m_7755_() { return Component.m_237113_("Player"); }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }

    /** onUpdateAbilities: tells the client; nothing more to do in the one-JVM game */
    public void m_6885_() {}

    /** isCreative */
    public boolean m_7500_() { return false; }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    /** getCooldowns */
    public ItemCooldowns m_36335_() { return cooldowns; }

    /** getEnderChestInventory */
    public PlayerEnderChestContainer m_36327_() { return enderChest; }

    /** displayClientMessage: chat, or the action bar */
    public void m_5661_(Component message, boolean actionBar) {}

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    /** drop: the stack lands in the world as an item entity */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // Posts no ItemTossEvent, ignores includeThrower and gives the item no motion, unlike
        // Forge, which fires the toss event and throws the item from just below eye height.
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        entity.m_32064_();
        m_9236_().m_7967_(entity);
        return entity;
    }

    /** attack: a melee hit with the attack damage attribute, x1.5 as a critical hit while falling */
    public void m_5706_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Any hit while off the ground is critical in this stub, with no AttackEntityEvent,
        // CriticalHitEvent or attack-cooldown scaling, unlike Forge's attack.
        if (!m_20096_()) damage *= 1.5F;
        if (target instanceof LivingEntity living) living.m_6469_(m_269291_().m_269075_(this), damage);
    }

    @Override
    protected List<ItemStack> deathLoot() {
        List<ItemStack> out = new ArrayList<>();
        for (NonNullList<ItemStack> list : List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) out.add(list.get(i));
                list.set(i, ItemStack.f_41583_);
            }
        }
        return out;
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
