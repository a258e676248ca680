// Stand-in host glue: Curios's slot, entity and item-tag data loading, the per-player Curios inventories and Curios's equip rules.
package standin;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosSlots {
    private CuriosSlots() {}

    private static final ResourceLocation PLAYER = new ResourceLocation("minecraft", "player");

    /** Slot id -> number of slots, from data/<ns>/curios/slots/<id>.json. */
    private static Map<String, Integer> slotSizes;
    /** Entity type -> slot ids, from data/<ns>/curios/entities/*.json. */
    private static Map<ResourceLocation, Set<String>> entitySlots;
    /** Slot id -> item ids of the tag curios:<slot>. */
    private static Map<String, Set<ResourceLocation>> slotItems;
    /** One inventory per entity UUID: the client and server player share it, a respawned player keeps it. */
    private static final Map<UUID, Inventory> inventories = new HashMap<>();

    /** A fresh world: forgets every inventory and reloads the data on next use. */
    public static synchronized void clear() {
        inventories.clear();
        slotSizes = null;
        entitySlots = null;
        slotItems = null;
    }

    /** The entity's Curios inventory, or null when its entity type has no slots. */
    public static synchronized ICuriosItemHandler inventory(LivingEntity entity) {
        load();
        Set<String> slots = entity instanceof Player ? entitySlots.get(PLAYER) : null;
        if (slots == null || slots.isEmpty()) return null;
        return inventories.computeIfAbsent(entity.m_20148_(), uuid -> {
            Map<String, ICurioStacksHandler> curios = new TreeMap<>();
            for (String slot : slots) curios.put(slot, new Stacks(slotSizes.get(slot)));
            return new Inventory(Collections.unmodifiableMap(curios));
        });
    }

    /**
     * Puts the stack into the first free slot of the type, as Curios's slot does when a player places an item:
     * false when the entity has no such slot or all are full; otherwise CurioEquipEvent decides (DENY: no,
     * ALLOW: yes, DEFAULT: the item must be in the tag curios:<slot> and an ICurioItem's canEquip must agree).
     */
    public static synchronized boolean equip(LivingEntity entity, String slotId, ItemStack stack) {
        if (stack.m_41619_()) return false;
        ICuriosItemHandler inventory = inventory(entity);
        if (inventory == null) return false;
        ICurioStacksHandler handler = inventory.getCurios().get(slotId);
        if (handler == null) return false;
        IDynamicStackHandler stacks = handler.getStacks();
        int index = 0;
        while (index < stacks.getSlots() && !stacks.getStackInSlot(index).m_41619_()) index++;
        if (index == stacks.getSlots()) return false;

        SlotContext context = new SlotContext(slotId, entity, index, false, true);
        CurioEquipEvent event = new CurioEquipEvent(stack, context);
        MinecraftForge.EVENT_BUS.post(event);
        boolean allowed = switch (event.getResult()) {
            case DENY -> false;
            case ALLOW -> true;
            case DEFAULT -> slotItems.getOrDefault(slotId, Set.of()).contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()))
                    && (!(stack.m_41720_() instanceof ICurioItem curio) || curio.canEquip(context, stack));
        };
        if (allowed) stacks.setStackInSlot(index, stack);
        return allowed;
    }

    private static void load() {
        if (slotSizes != null) return;
        Map<String, Integer> sizes = new TreeMap<>();
        DataPacks.data("curios/slots").forEach((id, json) -> {
            JsonObject o = json.getAsJsonObject();
            sizes.put(id.m_135815_(), o.has("size") ? o.get("size").getAsInt() : 1);
        });
        Map<ResourceLocation, Set<String>> entities = new HashMap<>();
        DataPacks.data("curios/entities").forEach((id, json) -> {
            JsonObject o = json.getAsJsonObject();
            if (!o.has("entities") || !o.has("slots")) return;
            for (JsonElement entity : o.getAsJsonArray("entities")) {
                Set<String> slots = entities.computeIfAbsent(new ResourceLocation(entity.getAsString()), k -> new TreeSet<>());
                // a slot named here without a slot type file is skipped, as Curios does
                for (JsonElement slot : o.getAsJsonArray("slots")) if (sizes.containsKey(slot.getAsString())) slots.add(slot.getAsString());
            }
        });
        Map<ResourceLocation, JsonElement> tags = DataPacks.data("tags/items");
        Map<String, Set<ResourceLocation>> items = new HashMap<>();
        for (ResourceLocation tag : tags.keySet()) {
            if (tag.m_135827_().equals("curios")) items.put(tag.m_135815_(), tagItems(tags, tag, new HashSet<>()));
        }
        slotSizes = sizes;
        entitySlots = entities;
        slotItems = items;
    }

    /** The item ids of a tag; entries are "ns:item", {"id": ...}, or "#ns:tag" for another item tag. */
    private static Set<ResourceLocation> tagItems(Map<ResourceLocation, JsonElement> tags, ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> out = new HashSet<>();
        JsonElement json = tags.get(tag);
        if (json == null || !seen.add(tag) || !json.getAsJsonObject().has("values")) return out;
        for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
            String id = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (id.startsWith("#")) out.addAll(tagItems(tags, new ResourceLocation(id.substring(1)), seen));
            else out.add(new ResourceLocation(id));
        }
        return out;
    }

    /** An entity's Curios inventory: its slot types by id. */
    private record Inventory(Map<String, ICurioStacksHandler> curios) implements ICuriosItemHandler {
        @Override public Map<String, ICurioStacksHandler> getCurios() { return curios; }

        @Override public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(curios.get(identifier));
        }
    }

    /** The slots of one type. */
    private static final class Stacks implements ICurioStacksHandler {
        private final Row row;

        Stacks(int size) { row = new Row(size); }

        @Override public IDynamicStackHandler getStacks() { return row; }

        @Override public int getSlots() { return row.getSlots(); }
    }

    /** The stacks worn in one slot type, empty slots holding ItemStack.EMPTY. */
    private static final class Row implements IDynamicStackHandler {
        private final ItemStack[] stacks;

        Row(int size) {
            stacks = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.f_41583_);
        }

        @Override public int getSlots() { return stacks.length; }

        @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

        @Override public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack == null ? ItemStack.f_41583_ : stack; }
    }
}
