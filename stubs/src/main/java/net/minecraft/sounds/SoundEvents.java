// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Builds each sound directly from its id with the minecraft: prefix and registers none of them,
 * unlike the game, which registers every vanilla sound event.
 */
public class SoundEvents {
    public static final SoundEvent f_144243_ = s("block.amethyst_block.chime");
    public static final SoundEvent f_12507_ = s("block.note_block.bass");
    public static final SoundEvent f_12019_ = s("entity.item.pickup");
    public static final SoundEvent f_11871_ = s("entity.player.attack.nodamage");
    public static final SoundEvent f_12090_ = s("entity.lightning_bolt.thunder");
    public static final SoundEvent f_11736_ = s("block.beacon.activate");
    public static final SoundEvent f_11668_ = s("block.anvil.land");
    public static final SoundEvent f_11983_ = s("block.glass.break");
    public static final SoundEvent f_12520_ = s("item.trident.throw");
    public static final SoundEvent f_11705_ = s("entity.blaze.shoot");
    public static final SoundEvent f_11913_ = s("entity.generic.explode");
    public static final SoundEvent f_12317_ = s("entity.player.attack.sweep");
    public static final Holder.Reference<SoundEvent> f_12210_ = h("block.note_block.bell");
    public static final Holder.Reference<SoundEvent> f_12211_ = h("block.note_block.chime");
    public static final SoundEvent f_12516_ = s("item.trident.return");
    public static final SoundEvent f_11880_ = s("block.end_portal.spawn");
    public static final SoundEvent f_215772_ = s("entity.warden.sonic_boom");

    private static SoundEvent s(String id) { return new SoundEvent("minecraft:" + id); }

    private static Holder.Reference<SoundEvent> h(String id) { return new Holder.Reference<>(s(id)); }
}
