// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping (with Forge's conflict context): counts the presses of its key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final String name;
    private final IKeyConflictContext context;
    private final int key;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.context = context;
        this.key = key;
        this.category = category;
    }

    /** consumeClick */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Adds the mapping to the game's key options, as RegisterKeyMappingsEvent does. */
    public static void register(KeyMapping mapping) { REGISTERED.add(mapping); }

    /** A press of the key reaches every registered mapping bound to it whose context is active; true if any took it. */
    public static boolean click(int key) {
        boolean taken = false;
        for (KeyMapping m : REGISTERED) {
            if (m.key == key && m.context.isActive()) {
                m.clickCount++;
                taken = true;
            }
        }
        return taken;
    }
}
