// Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** A holder of a value registered by the game. */
    record Reference<T>(T value) implements Holder<T> {
        @Override public T m_203334_() { return value; }
    }
}
