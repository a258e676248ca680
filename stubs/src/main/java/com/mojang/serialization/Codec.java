// Stand-in for DataFixerUpper's com.mojang.serialization.Codec: decodes a value of type A from any DynamicOps format (no encoding).
package com.mojang.serialization;

public interface Codec<A> {
    /** Decodes input; an error result says why it could not. */
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = new Codec<>() {
        @Override public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    };

    Codec<Float> FLOAT = new Codec<>() {
        @Override public <T> DataResult<Float> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
    };

    /** An int in [min, max]; a number outside is an error. */
    static Codec<Integer> intRange(int minInclusive, int maxInclusive) { return checkRange(INT, minInclusive, maxInclusive); }

    /** A float in [min, max]; a number outside is an error. */
    static Codec<Float> floatRange(float minInclusive, float maxInclusive) { return checkRange(FLOAT, minInclusive, maxInclusive); }

    private static <N extends Number & Comparable<N>> Codec<N> checkRange(Codec<N> codec, N min, N max) {
        return new Codec<>() {
            @Override public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return codec.parse(ops, input).flatMap(value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                        ? DataResult.success(value)
                        : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]"));
            }
        };
    }

    /** A required field: a missing key is an error. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> element = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name + " in " + input) : element.parse(ops, value);
            }
        };
    }

    /**
     * An optional field with a default. As DataFixerUpper 6 does (Minecraft 1.20.1): a missing key gives the default,
     * and so does a present value that fails to decode (the error is dropped).
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> element = this;
        return new MapCodec<>() {
            @Override public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.success(defaultValue);
                return DataResult.success(element.parse(ops, value).result().orElse(defaultValue));
            }
        };
    }
}
