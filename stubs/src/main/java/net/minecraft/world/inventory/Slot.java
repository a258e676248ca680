// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.Slot: a container slot shown at a position.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    public final Container f_40218_; // container
    private final int index;
    public final int f_40220_, f_40221_; // x, y

    public Slot(Container container, int index, int x, int y) {
        this.f_40218_ = container;
        this.index = index;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }
}
