// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: who a server message goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    /**
     * Same as PLAYER here: no tracking players are added.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    public record PacketTarget(Entity entity) {}

    public PacketTarget with(Supplier<T> target) { return new PacketTarget((Entity) target.get()); }
}
