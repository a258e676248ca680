// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvent: a sound by its id.
package net.minecraft.sounds;

public record SoundEvent(String id) {
    @Override public String toString() { return id; }
}
