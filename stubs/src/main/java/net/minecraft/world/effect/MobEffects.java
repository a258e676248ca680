// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects: the vanilla effects the mod applies or checks.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19619_ = new MobEffect("weakness");
    public static final MobEffect f_19613_ = new MobEffect("glowing");
    public static final MobEffect f_19610_ = new MobEffect("blindness");
}
