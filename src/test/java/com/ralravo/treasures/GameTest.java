package com.ralravo.treasures;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;

/** Each test plays in a new world of the stand-in host, with the mod loaded as the game loads it. */
abstract class GameTest {
    /**
     * Static, so every test in a class restarts the world in the same directory.
     */
    @TempDir
    static Path gameDir;

    ServerPlayer player;

    @BeforeEach
    void startWorld() {
        Host.start(gameDir);
        // A relog, death or restart makes a new player, so tests fetch it again afterwards.
        player = Host.player();
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("ascendant_treasures", id));
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }
}
