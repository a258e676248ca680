// Stand-in host glue: the game console. Loads the mod in the stand-in host, then plays one action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;

public final class Console {
    private static final Map<String, Integer> KEYS = Map.of("h", 72, "j", 74, "k", 75, "esc", 256);

    private Console() {}

    public static void main(String[] args) throws Exception {
        Host.start(Paths.get(args.length > 0 ? args[0] : "."));
        System.out.println("Ascendant Treasures loaded in the stand-in host. One action a line; 'quit' ends.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                act(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            Seen.report().forEach(s -> System.out.println("  " + s));
            if (Host.player().isDead()) {
                // The player is respawned as soon as a line leaves it dead, with no wait for the
                // death screen's respawn button as in the game.
                Host.respawn(true);
                System.out.println("  respawned");
            }
        }
    }

    private static void act(String line) throws Exception {
        String[] w = line.split(" ", 4);
        ServerPlayer p = Host.player();
        Minecraft mc = Minecraft.m_91087_();
        if (line.startsWith("/")) {
            Host.command(line);
            return;
        }
        switch (w[0]) {
            case "op" -> p.permissionLevel = Integer.parseInt(w[1]);
            case "give" -> {
                ItemStack stack = new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
                if (w.length > 3) stack.m_41751_((CompoundTag) nbt(JsonParser.parseString(w[3])));
                p.m_150109_().m_36054_(stack);
                say("inventory: " + inventory(p));
            }
            case "pickup" -> {
                Host.pickup(new ItemStack(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
                say("inventory: " + inventory(p));
            }
            case "use" -> {
                float[] before = health();
                Host.use();
                mobsChanged(before);
            }
            case "equip" -> say(CuriosSlots.equip(p, w[1], new ItemStack(item(w[2]))) ? "equipped in " + w[1] : "refused: " + w[2] + " cannot go in " + w[1]);
            case "spawn" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(w[1]));
                LivingEntity mob = Host.spawn(type, w.length > 2 ? Double.parseDouble(w[2]) : 3);
                say(mob.m_7755_().getString() + " #" + Host.mobs().size() + " at " + mob.m_20182_() + ", health " + mob.m_21223_());
            }
            case "attack" -> {
                float[] before = health();
                p.m_5706_(mob(w[1]));
                mobsChanged(before);
            }
            case "hurt" -> {
                float was = p.m_21223_();
                p.m_6469_(w.length > 2 ? p.m_269291_().m_269333_(mob(w[2])) : p.m_269291_().m_269264_(), Float.parseFloat(w[1]));
                say("player health " + was + " -> " + p.m_21223_());
            }
            case "health" -> {
                p.m_21153_(Float.parseFloat(w[1]));
                say("player health " + p.m_21223_());
                if (p.m_21224_()) Host.tick(1);
            }
            case "kill" -> {
                LivingEntity mob = mob(w[1]);
                mob.m_6469_(p.m_269291_().m_269075_(p), Float.MAX_VALUE);
            }
            case "jump" -> {
                p.setOnGround(false);
                say("in the air until the next tick");
            }
            case "loot" -> say("chest holds: " + Host.openChest(new ResourceLocation(w[1])));
            case "tick" -> {
                float[] before = health();
                float yaw = mc.f_91074_.m_146908_(), pitch = mc.f_91074_.m_146909_();
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                int drawn = 0;
                for (int i = 0; i < n; i++) {
                    Host.tick(1);
                    drawn = Math.max(drawn, Host.lastFrameVertices);
                }
                Vector3f at = mc.m_91269_().m_110104_().meanVertex();
                if (drawn > 0) say(String.format("relic effects drawn: %d vertices around (%.2f, %.2f, %.2f) from the camera; camera turned by %.2f yaw, %.2f pitch", drawn, at.x, at.y, at.z, mc.f_91074_.m_146908_() - yaw, mc.f_91074_.m_146909_() - pitch));
                mobsChanged(before);
            }
            case "key" -> Host.key(KEYS.get(w[1]));
            case "click" -> {
                if (mc.f_91080_ == null) say("no screen is open");
                else Host.click(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
            }
            case "screen" -> screen(mc.f_91080_, w.length > 1 ? Paths.get(w[1]) : null);
            case "tooltip" -> Host.tooltip(new ItemStack(item(w[1]))).forEach(c -> say(c.getString()));
            case "creative" -> {
                for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
                    List<ItemStack> items = tab.displayItems();
                    say(tab.m_40786_().getString() + " (" + items.size() + "): " + items.stream().map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).toList());
                }
            }
            case "relog" -> Host.relog();
            case "die" -> Host.die();
            case "dimension" -> Host.changeDimension(new ResourceLocation(w[1]));
            case "status" -> status(p);
            default -> say("unknown action: " + w[0]);
        }
    }

    private static void say(String s) { System.out.println("  " + s); }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static LivingEntity mob(String n) { return Host.mobs().get(Integer.parseInt(n) - 1); }

    private static float[] health() {
        float[] out = new float[Host.mobs().size()];
        for (int i = 0; i < out.length; i++) out[i] = Host.mobs().get(i).m_21223_();
        return out;
    }

    private static void mobsChanged(float[] before) {
        for (int i = 0; i < before.length; i++) {
            LivingEntity mob = Host.mobs().get(i);
            if (mob.m_21223_() != before[i]) say(mob.m_7755_().getString() + " #" + (i + 1) + " health " + before[i] + " -> " + mob.m_21223_() + effects(mob));
        }
    }

    private static String effects(LivingEntity mob) {
        StringJoiner out = new StringJoiner(", ", " [", "]").setEmptyValue("");
        for (MobEffectInstance e : mob.m_21220_()) out.add(e.toString());
        if (mob.fireTicks() > 0) out.add("on fire");
        if (mob.f_19812_) out.add(String.format("knocked towards (%.2f, %.2f)", mob.m_20184_().f_82479_, mob.m_20184_().f_82481_));
        return out.toString();
    }

    private static void screen(Screen screen, Path png) {
        if (screen == null) {
            say("no screen is open");
            return;
        }
        GuiGraphics g = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.m_88315_(g, -1, -1, 0.0F);
        say(screen.getClass().getSimpleName() + ":");
        g.drawnText().forEach(t -> say("  " + t));
        if (png != null) {
            g.save(png);
            say("saved " + png.toAbsolutePath());
        }
    }

    private static void status(ServerPlayer p) {
        say(String.format("health %.1f / %.1f", p.m_21223_(), p.m_21233_()));
        for (Attribute a : new Attribute[] {Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22284_, Attributes.f_22286_, Attributes.f_22278_}) {
            say(String.format("%s: %.3f %s", a.m_22087_(), p.m_21133_(a), p.m_21051_(a).m_22122_()));
        }
        say("flight: mayfly " + p.m_150110_().f_35936_ + ", flying " + p.m_150110_().f_35935_ + ", dimension " + p.m_9236_().dimension());
        CompoundTag codex = p.getPersistentData().m_128469_("AncientCodex");
        ListTag ids = codex.m_128437_("CollectedIds", 8);
        StringJoiner collected = new StringJoiner(" ");
        for (int i = 0; i < ids.size(); i++) collected.add(ids.m_128778_(i) + "+" + codex.m_128469_("RefineLevels").m_128451_(ids.m_128778_(i)));
        say("codex: " + ids.size() + " collected: " + collected);
        say("advancements: " + p.m_8960_().done());
        say("inventory: " + inventory(p));
        CuriosApi.getCuriosInventory(p).resolve().ifPresent(h -> h.getCurios().forEach((id, handler) -> {
            List<String> slots = new ArrayList<>();
            for (int i = 0; i < handler.getSlots(); i++) slots.add(String.valueOf(handler.getStacks().getStackInSlot(i)));
            say("curios " + id + ": " + slots);
        }));
        for (int i = 0; i < Host.mobs().size(); i++) {
            LivingEntity mob = Host.mobs().get(i);
            say(mob.m_7755_().getString() + " #" + (i + 1) + (mob.isDead() ? " dead" : " health " + mob.m_21223_()) + effects(mob));
        }
    }

    private static String inventory(ServerPlayer p) {
        StringJoiner out = new StringJoiner(", ", "[", "]");
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack s = p.m_150109_().m_8020_(i);
            if (!s.m_41619_()) out.add(i + ": " + s + (s.m_41783_() == null ? "" : " " + s.m_41783_()));
        }
        return out.toString();
    }

    /** JSON to NBT, as the give command reads it: whole numbers are ints. */
    private static Tag nbt(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(e -> tag.m_128365_(e.getKey(), nbt(e.getValue())));
            return tag;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(e -> list.add(nbt(e)));
            return list;
        }
        // A whole-valued number such as 2.0 becomes an IntTag here, while Minecraft's own NBT
        // parser keeps 2.0 a DoubleTag and reads only 2 as an int.
        if (json.getAsJsonPrimitive().isNumber()) {
            double d = json.getAsDouble();
            return d == Math.rint(d) ? IntTag.m_128679_((int) d) : DoubleTag.m_128500_(d);
        }
        // Booleans become IntTag 0 or 1 here, whereas Minecraft's NBT parser reads true and false
        // as byte tags.
        if (json.getAsJsonPrimitive().isBoolean()) return IntTag.m_128679_(json.getAsBoolean() ? 1 : 0);
        return StringTag.m_129297_(json.getAsString());
    }
}
