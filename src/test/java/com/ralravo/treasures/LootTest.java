/*
 * Rolls chest and boss loot under configs written to a temporary file, then checks which items
 * come out and in what counts. config writes the [loot] lines and loads them. The after-each hook
 * deletes the file and reloads it, so later tests see the defaults. Each chest test repeats its
 * roll twenty times because the rolls are random.
 */
package com.ralravo.treasures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ralravo.treasures.item.AncientTreasureItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

import standin.Host;
import standin.Seen;

class LootTest extends GameTest {
    private static final ResourceLocation DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");

    @TempDir
    Path configDir;

    /** Writes the config file with these lines in [loot] and loads it, as the game does at start. */
    private void config(String... loot) throws IOException {
        Files.writeString(configDir.resolve("ascendant_treasures-common.toml"), "[loot]\n" + String.join("\n", loot) + "\n");
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);
    }

    @AfterEach
    void defaults() throws IOException {
        Files.deleteIfExists(configDir.resolve("ascendant_treasures-common.toml"));
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, configDir);
    }

    private void collectAll() {
        for (AncientTreasureItem.Def def : AncientTreasureItem.Def.values()) PlayerCodexData.markCollected(player, def.id);
    }

    @Test
    void chestTreasureRollPrefersUncollectedTreasures() throws IOException {
        config("treasureChance = 1.0", "stardustChance = 0.0");
        AncientTreasureItem.Def[] defs = AncientTreasureItem.Def.values();
        // Every treasure except the one at index 0 is collected, so with treasureChance 1.0 each
        // roll must yield that one alone.
        for (int i = 1; i < defs.length; i++) PlayerCodexData.markCollected(player, defs[i].id);
        for (int i = 0; i < 20; i++) {
            List<ItemStack> loot = Host.openChest(DUNGEON);
            assertEquals(1, loot.size());
            assertEquals(item(defs[0].id), loot.get(0).m_41720_());
        }
    }

    @Test
    void everythingCollectedPaysCompensationStardust() throws IOException {
        // With every treasure collected and treasureChance 1.0, the chest pays stardust between
        // compensationMin and compensationMax.
        config("treasureChance = 1.0", "stardustChance = 0.0", "compensationMin = 4", "compensationMax = 6");
        collectAll();
        for (int i = 0; i < 20; i++) {
            List<ItemStack> loot = Host.openChest(DUNGEON);
            assertEquals(item("stardust"), loot.get(0).m_41720_());
            assertTrue(loot.get(0).m_41613_() >= 4 && loot.get(0).m_41613_() <= 6);
        }
    }

    @Test
    void stardustRollAddsBetweenMinAndMax() throws IOException {
        config("treasureChance = 0.0", "stardustChance = 1.0", "stardustMin = 7", "stardustMax = 9");
        for (int i = 0; i < 20; i++) {
            List<ItemStack> loot = Host.openChest(DUNGEON);
            assertEquals(1, loot.size());
            assertTrue(loot.get(0).m_41613_() >= 7 && loot.get(0).m_41613_() <= 9);
        }
        // An entity loot table gets nothing added, even with stardustChance 1.0.
        assertTrue(Host.openChest(new ResourceLocation("minecraft", "entities/zombie")).isEmpty());
    }

    @Test
    void configFileReachesAncientConfigAndOutOfRangeFallsBack() throws IOException {
        config("treasureChance = 0.75", "stardustMax = 500");
        assertEquals(0.75, AncientConfig.treasureChance());
        // 500 is outside the accepted range, so the value falls back to 3, and that 3 is written
        // back into the file.
        assertEquals(3, AncientConfig.stardustMax());
        assertTrue(Files.readString(configDir.resolve("ascendant_treasures-common.toml")).contains("stardustMax = 3"));
    }

    private List<ItemStack> killBoss(EntityType<?> type) {
        LivingEntity boss = Host.spawn(type, 3);
        // Float.MAX_VALUE damage from the player kills the boss in one call. The drops are then
        // every item entity in the level.
        boss.m_6469_(player.m_269291_().m_269075_(player), Float.MAX_VALUE);
        return player.m_9236_().entities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
    }

    @Test
    void witherKillDropsAnUncollectedTreasureOrTenStardust() {
        List<ItemStack> drops = killBoss(EntityType.f_20496_);
        assertEquals(1, drops.size());
        // The first kill, with nothing collected, drops a single item and announces it in chat.
        assertTrue(Seen.chat.get(0).startsWith("The boss dropped a treasure"));
        // Starts a new world and runs /atascend, so every treasure is collected and the wither
        // pays 10 stardust instead.
        Host.start(gameDir);
        player = Host.player();
        Host.command("/atascend");
        drops = killBoss(EntityType.f_20496_);
        assertEquals(10, drops.get(0).m_41613_());
        assertEquals(item("stardust"), drops.get(0).m_41720_());
        assertEquals("The boss dropped Stardust", Seen.chat.get(Seen.chat.size() - 1));
    }

    @Test
    void zombieKillDropsNothingExtra() {
        // The zombie leaves no item entity at all.
        assertTrue(killBoss(EntityType.f_20501_).isEmpty());
    }
}
