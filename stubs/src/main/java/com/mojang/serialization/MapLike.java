// Stand-in for DataFixerUpper's com.mojang.serialization.MapLike: a serialized object read by key.
package com.mojang.serialization;

public interface MapLike<T> {
    /** The value under key, or null when there is none. */
    T get(String key);
}
