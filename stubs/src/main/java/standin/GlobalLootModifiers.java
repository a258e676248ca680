// Stand-in host glue: Forge's LootModifierManager: loads the global loot modifiers a data pack lists and passes rolled loot through them.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class GlobalLootModifiers {
    private static final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    private GlobalLootModifiers() {}

    /**
     * (Re)loads the modifiers that data/forge/loot_modifiers/global_loot_modifiers.json lists under "entries", in
     * order, each decoded from data/<ns>/loot_modifiers/<path>.json by the codec its "type" names (codecs gives the
     * registered codec for a type, or null). A file that is missing or fails to decode is logged and skipped.
     */
    public static void load(Function<ResourceLocation, Codec<? extends IGlobalLootModifier>> codecs) {
        modifiers.clear();
        JsonElement list = DataPacks.json("data", new ResourceLocation("forge", "global_loot_modifiers"), "loot_modifiers");
        if (list == null) return;
        if (!(list instanceof JsonObject listObject) || !listObject.has("entries") || !listObject.get("entries").isJsonArray()) {
            System.err.println("[LootModifierManager] global_loot_modifiers.json has no \"entries\" list; no loot modifiers loaded");
            return;
        }
        for (JsonElement entry : listObject.getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonElement json = DataPacks.json("data", id, "loot_modifiers");
            if (json == null) {
                System.err.println("[LootModifierManager] Couldn't find loot modifier " + id + "; skipped");
                continue;
            }
            Optional<? extends IGlobalLootModifier> modifier = decode(id, json, codecs);
            if (modifier.isPresent()) {
                modifiers.add(modifier.get());
            }
        }
    }

    private static Optional<? extends IGlobalLootModifier> decode(ResourceLocation id, JsonElement json, Function<ResourceLocation, Codec<? extends IGlobalLootModifier>> codecs) {
        JsonElement type = json instanceof JsonObject o ? o.get("type") : null;
        Codec<? extends IGlobalLootModifier> codec = type != null && type.isJsonPrimitive() ? codecs.apply(new ResourceLocation(type.getAsString())) : null;
        if (codec == null) {
            System.err.println("[LootModifierManager] Could not decode GlobalLootModifier with json id " + id + " - error: unknown type " + type);
            return Optional.empty();
        }
        return codec.parse(JsonOps.INSTANCE, json).resultOrPartial(error ->
                System.err.println("[LootModifierManager] Could not decode GlobalLootModifier with json id " + id + " - error: " + error));
    }

    /** The loot of ctx's table: its own loot (the stand-in has no vanilla tables: none) passed through every loaded modifier in order. */
    public static ObjectArrayList<ItemStack> roll(LootContext ctx) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        for (IGlobalLootModifier modifier : modifiers) loot = modifier.apply(loot, ctx);
        return loot;
    }
}
