// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootContext: one roll of a loot table (its id, random source and parameters).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootContext {
    private final ResourceLocation table;
    private final RandomSource random;
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    /** Host: a roll of table with random, for thisEntity (THIS_ENTITY; may be null). */
    public LootContext(ResourceLocation table, RandomSource random, Entity thisEntity) {
        this.table = table;
        this.random = random;
        if (thisEntity != null) params.put(LootContextParams.f_81455_, thisEntity);
    }

    /** Forge: the id of the loot table being rolled. */
    public ResourceLocation getQueriedLootTableId() { return table; }

    /** getRandom */
    public RandomSource m_230907_() { return random; }

    /** getParamOrNull */
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) { return (T) params.get(param); }
}
