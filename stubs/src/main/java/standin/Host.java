// Stand-in host glue: the integrated game in one JVM (a server with its levels and one player, and the client), driven by the console and tests.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
    private static final UUID PROFILE = UUID.fromString("00000000-0000-4000-8000-000000000001");
    private static boolean modLoaded;
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static final List<LivingEntity> mobs = new ArrayList<>();
    /** The effect vertices drawn by the last frame. */
    public static int lastFrameVertices;

    private Host() {}

    public static MinecraftServer server() { return server; }

    public static ServerPlayer player() { return player; }

    public static LocalPlayer clientPlayer() { return Minecraft.m_91087_().f_91074_; }

    public static List<LivingEntity> mobs() { return mobs; }

    /** Loads the mod (once per JVM, configs from gameDir/config), starts a new world and logs the player in. */
    public static void start(Path gameDir) {
        if (!modLoaded) {
            ModLoader.load(gameDir.resolve("config"));
            modLoaded = true;
        }
        Seen.clear();
        CuriosSlots.clear();
        mobs.clear();
        Minecraft.m_91087_().m_91152_(null);
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands().m_82094_()));
        GlobalLootModifiers.load(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS::getValue);
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), PROFILE);
        fresh.m_6027_(0.5, 64, 0.5);
        join(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Seen.clear();
    }

    private static void join(ServerPlayer joined) {
        if (player != null && player != joined) player.m_146870_();
        player = joined;
        joined.m_9236_().m_7967_(joined);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(joined.m_9236_().dimension());
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, joined);
        mc.f_91074_.sync();
    }

    /** n game ticks: the server, the client, and one rendered frame each. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            player.setOnGround(true);
            Minecraft mc = Minecraft.m_91087_();
            mc.tick();
            SimpleChannel.flush();
            lastFrameVertices = mc.renderFrame(new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT));
        }
    }

    /** A chat command typed by the player. */
    public static int command(String line) {
        return server.commands().m_230957_(new CommandSourceStack(player, player.permissionLevel), line);
    }

    /** Right-click with the main-hand item, on the client and then on the server, as the game does. */
    public static void use() {
        clientPlayer().m_21205_().m_41720_().m_7203_(clientPlayer().m_9236_(), clientPlayer(), InteractionHand.MAIN_HAND);
        player.m_21205_().m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    /** An item entity lands at the player's feet and is picked up. */
    public static ItemEntity pickup(ItemStack stack) {
        ItemEntity entity = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack);
        player.m_9236_().m_7967_(entity);
        entity.m_6123_(player);
        return entity;
    }

    /** A mob of that type, distance blocks in front of the player. */
    public static LivingEntity spawn(EntityType<?> type, double distance) {
        LivingEntity mob = (LivingEntity) type.m_20615_(player.m_9236_());
        Vec3 at = player.m_20182_().m_82549_(player.m_20154_().m_82490_(distance));
        mob.m_6027_(at.f_82479_, at.f_82480_, at.f_82481_);
        player.m_9236_().m_7967_(mob);
        mobs.add(mob);
        return mob;
    }

    /** A key press: the open screen takes it, else the key mappings bound to it; then a tick handles it. */
    public static void key(int glfwKey) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null) mc.f_91080_.m_7933_(glfwKey, 0, 0);
        else KeyMapping.click(glfwKey);
        tick(1);
    }

    /** A left click on the open screen at GUI coordinates. */
    public static void click(double x, double y) {
        Minecraft.m_91087_().f_91080_.m_6375_(x, y, 0);
        SimpleChannel.flush();
    }

    /** The player opens a chest with that loot table: its loot, with every global loot modifier applied. */
    public static ObjectArrayList<ItemStack> openChest(ResourceLocation table) {
        return GlobalLootModifiers.roll(new LootContext(table, RandomSource.m_216327_(), player));
    }

    /** An item's tooltip as the client shows it: its name, then the item's lines. */
    public static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41611_());
        stack.m_41720_().m_7373_(stack, Minecraft.m_91087_().f_91073_, lines, TooltipFlag.f_256752_);
        return lines;
    }

    /** Logs out and in again: the player's saved data and inventory are read back into a new player entity. */
    public static void relog() {
        CompoundTag data = player.getPersistentData().m_6426_();
        ListTag items = new ListTag();
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            CompoundTag slot = player.m_150109_().m_8020_(i).m_41739_(new CompoundTag());
            items.add(slot);
        }
        ServerPlayer back = new ServerPlayer(server, player.m_284548_(), PROFILE);
        back.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        back.permissionLevel = player.permissionLevel;
        for (int i = 0; i < items.size(); i++) back.m_150109_().m_6836_(i, ItemStack.m_41712_(items.m_128728_(i)));
        data.m_128431_().forEach(k -> back.getPersistentData().m_128365_(k, data.m_128423_(k)));
        Minecraft.m_91087_().m_91152_(null);
        join(back);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player dies (however lethal, as /kill) and respawns in the overworld. */
    public static void die() {
        player.die(player.m_269291_().m_269264_());
        respawn(true);
    }

    /** A new player entity replaces the old one, as after death or on leaving the End. */
    public static void respawn(boolean wasDeath) {
        ServerPlayer old = player;
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), PROFILE);
        fresh.m_6027_(0.5, 64, 0.5);
        fresh.permissionLevel = old.permissionLevel;
        if (!wasDeath) {
            for (int i = 0; i < old.m_150109_().m_6643_(); i++) fresh.m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, wasDeath));
        Minecraft.m_91087_().m_91152_(null);
        join(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDeath));
    }

    /** Changes dimension; leaving the End for the overworld respawns the player as the game does. */
    public static void changeDimension(ResourceLocation dimension) {
        ServerLevel target = server.level(dimension);
        if (target == null) throw new IllegalArgumentException("No dimension " + dimension);
        if (player.m_9236_().dimension().m_135815_().equals("the_end") && dimension.m_135815_().equals("overworld")) {
            respawn(false);
            return;
        }
        player.m_9236_().entities().remove(player);
        player.setLevel(target);
        join(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }
}
