// Stand-in for Forge 47's net.minecraftforge.common.loot.IGlobalLootModifier: a global loot modifier, and the codec of its "conditions" list.
package net.minecraftforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /**
     * A list of loot conditions, each an object naming its type in "condition". The stand-in knows no condition
     * types, so only an empty list decodes; any condition is an error, as an unknown type is in the game.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>() {
        @Override public <T> DataResult<LootItemCondition[]> parse(DynamicOps<T> ops, T input) {
            // every condition names a type the stand-in lacks, so the first one is the error
            return ops.getStream(input).flatMap(elements -> elements
                    .map(element -> ops.getMap(element)
                            .flatMap(map -> map.get("condition") == null
                                    ? DataResult.<String>error(() -> "Missing condition, expected to find a string")
                                    : ops.getStringValue(map.get("condition")))
                            .<LootItemCondition[]>flatMap(type -> DataResult.error(() -> "Unknown type '" + type + "'")))
                    .findFirst()
                    .orElse(DataResult.success(new LootItemCondition[0])));
        }
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
