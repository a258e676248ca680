// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.Attributes: the vanilla attributes the mod changes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22286_ = new Attribute("generic.luck", 0.0, -1024.0, 1024.0);
}
