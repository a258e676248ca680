/*
 * Registers the codec for a global loot modifier type under ascendant_treasures, so JSON modifier
 * files can name it as their type.
 */
package com.ralravo.treasures.init;

import com.ralravo.treasures.loot.TreasureChestLootModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "ascendant_treasures");

    /**
     * Registers the shared static CODEC, not a modifier. Each JSON file with type
     * ascendant_treasures:treasure_chest_loot is decoded into its own instance.
     */
    public static final RegistryObject<Codec<TreasureChestLootModifier>> TREASURE_CHEST_LOOT =
            LOOT_MODIFIERS.register("treasure_chest_loot", () -> TreasureChestLootModifier.CODEC);
}
