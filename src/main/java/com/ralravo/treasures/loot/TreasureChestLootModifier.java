/*
 * Adds treasure and stardust drops to chest loot. Each call rebuilds the treasure pool from the
 * item registry. It then makes the treasure roll and the stardust roll, reading the odds and
 * amounts from AncientConfig. The codec reads and writes the modifier's own chance and amount
 * fields.
 */
package com.ralravo.treasures.loot;

import com.ralravo.treasures.AncientConfig;
import com.ralravo.treasures.PlayerCodexData;
import com.ralravo.treasures.init.ModItems;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;

/**
 * Applied to any loot table whose path starts with "chests/". Two rolls:
 *   1) Treasure roll at config treasureChance: prefers an ancient treasure the player hasn't
 *      collected yet. If all are collected, pays a compensation Stardust bundle instead.
 *   2) Stardust independent roll at stardustChance with a random amount between the
 *      configured stardust min and max.
 */
public class TreasureChestLootModifier extends LootModifier {
    public static final float DEFAULT_CHANCE = 0.05F;
    public static final float DEFAULT_STARDUST_CHANCE = 0.35F;
    public static final int DEFAULT_STARDUST_MIN = 1;
    public static final int DEFAULT_STARDUST_MAX = 3;
    /**
     * Each field is optional with a default; chances must lie in 0..1 and amounts in 0..64, and
     * out-of-range values fail to decode.
     */
    public static final Codec<TreasureChestLootModifier> CODEC = RecordCodecBuilder.create(inst -> codecStart(inst)
            .and(Codec.floatRange(0, 1).optionalFieldOf("chance", DEFAULT_CHANCE).forGetter(m -> m.chance))
            .and(Codec.floatRange(0, 1).optionalFieldOf("stardust_chance", DEFAULT_STARDUST_CHANCE).forGetter(m -> m.stardustChance))
            .and(Codec.intRange(0, 64).optionalFieldOf("stardust_min", DEFAULT_STARDUST_MIN).forGetter(m -> m.stardustMin))
            .and(Codec.intRange(0, 64).optionalFieldOf("stardust_max", DEFAULT_STARDUST_MAX).forGetter(m -> m.stardustMax))
            .apply(inst, TreasureChestLootModifier::new));
    private final float chance, stardustChance;
    private final int stardustMin, stardustMax;

    private static Item[] treasures() {
        java.util.ArrayList<Item> list = new java.util.ArrayList<>();
        // The pool holds every registered AncientTreasureItem, plus each active relic found in
        // RELICS.
        ModItems.ITEMS.getEntries().stream().map(net.minecraftforge.registries.RegistryObject::get).filter(i -> i instanceof com.ralravo.treasures.item.AncientTreasureItem).forEach(list::add);
        for (com.ralravo.treasures.active.ActiveRelicItem.Def def : com.ralravo.treasures.active.ActiveRelicItem.Def.values()) {
            // The key is the enum name in lower case under Locale.ROOT, so the default locale's
            // case rules cannot change it; a name with no registered relic is skipped.
            Item relic = com.ralravo.treasures.active.ActiveRelicRegistration.RELICS.get(def.name().toLowerCase(java.util.Locale.ROOT));
            if (relic != null) list.add(relic);
        }
        return list.toArray(new Item[0]);
    }
    public TreasureChestLootModifier(LootItemCondition[] conditions, float chance, float stardustChance, int stardustMin, int stardustMax) {
        super(conditions); this.chance = chance; this.stardustChance = stardustChance;
        this.stardustMin = stardustMin; this.stardustMax = stardustMax;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() { return CODEC; }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> out, LootContext ctx) {
        ResourceLocation table = ctx.getQueriedLootTableId();
        // A missing table id or a path outside "chests/" leaves the loot unchanged.
        if (table == null || !table.m_135815_().startsWith("chests/")) return out;
        RandomSource r = ctx.m_230907_();

        // --- Treasure roll ---
        Item[] treasures = treasures();
        // With an empty pool the treasure roll, and so the compensation, is skipped entirely.
        if (treasures.length > 0 && r.m_188501_() < AncientConfig.treasureChance()) {
            Item[] uncollected = uncollected(treasures, ctx);
            if (uncollected.length > 0) {
                out.add(uncollected[r.m_188503_(uncollected.length)].m_7968_());
            } else {
                // The bounds are ordered first, so a reversed config still works: min 5 and max 2
                // give lo 2 and hi 5, and nextInt(4) then yields 2..5.
                int lo = Math.min(AncientConfig.compensationMin(), AncientConfig.compensationMax());
                int hi = Math.max(AncientConfig.compensationMin(), AncientConfig.compensationMax());
                int amt = lo + r.m_188503_(hi - lo + 1);
                // A zero amount adds no stack.
                if (amt > 0) out.add(new ItemStack(ModItems.STARDUST.get(), amt));
            }
        }

        // --- Stardust roll (independent) ---
        int smin = Math.min(AncientConfig.stardustMin(), AncientConfig.stardustMax());
        int smax = Math.max(AncientConfig.stardustMin(), AncientConfig.stardustMax());
        // The amount is drawn before the chance check, so the random source advances the same way
        // whether or not stardust drops.
        int amt = smin + r.m_188503_(smax - smin + 1);
        if (r.m_188501_() < AncientConfig.stardustChance() && amt > 0) {
            out.add(new ItemStack(ModItems.STARDUST.get(), amt));
        }

        return out;
    }

    private static Item[] uncollected(Item[] all, LootContext ctx) {
        Entity e = ctx.m_78953_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81455_);
        // Without a player entity, the whole pool is eligible, relics included.
        if (!(e instanceof net.minecraft.world.entity.player.Player p)) return all; // no player in context -> any
        java.util.ArrayList<Item> out = new java.util.ArrayList<>(all.length);
        for (Item i : all) {
            // Only AncientTreasureItem entries the player has not collected pass, so relics never
            // appear here. A player with every treasure collected gets the compensation even when
            // relics exist.
            if (i instanceof com.ralravo.treasures.item.AncientTreasureItem t
                    && !PlayerCodexData.isCollected(p, t.definition().id)) out.add(i);
        }
        return out.toArray(new Item[0]);
    }
}
