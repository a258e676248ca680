// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.predicates.LootItemCondition: a loot condition tested on a LootContext (the stand-in registers no condition types).
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
}
