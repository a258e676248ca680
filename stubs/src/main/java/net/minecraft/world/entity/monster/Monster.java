// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.monster.Monster: a hostile mob (zombie, and the bosses).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob implements Enemy {
    public Monster(EntityType<Monster> type, Level level, double maxHealth, double armor, double attack) {
        super(type, level, maxHealth, armor, attack);
    }
}
