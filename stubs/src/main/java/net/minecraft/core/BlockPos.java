// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {    /** getY */    /** getZ */
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
