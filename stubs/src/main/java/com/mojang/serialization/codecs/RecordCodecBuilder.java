// Stand-in for DataFixerUpper's com.mojang.serialization.codecs.RecordCodecBuilder: builds a record codec from field codecs (decoding only).
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;

/**
 * Keeps a getter and a decoder per field; DataFixerUpper's builder also keeps an encoder, and its
 * codecs can encode.
 */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> decoder;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> decoder) {
        this.getter = getter;
        this.decoder = decoder;
    }

    public static final class Mu<O> implements K1 {}

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) { return (RecordCodecBuilder<O, F>) box; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

    public static <O> Instance<O> instance() { return new Instance<>(); }

    /** The codec of a record whose fields the builder function lists. */
    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return unbox(builder.apply(instance())).decoder.codec();
    }

    public static final class Instance<O> implements Applicative<Mu<O>> {
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }

        @Override
        public <A> App<Mu<O>, A> point(A a) {
            return new RecordCodecBuilder<>(o -> a, new MapCodec<>() {
                @Override public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) { return DataResult.success(a); }
            });
        }

        @Override
        public <A, R> App<Mu<O>, R> ap(App<Mu<O>, Function<A, R>> func, App<Mu<O>, A> arg) {
            MapCodec<Function<A, R>> f = unbox(func).decoder;
            MapCodec<A> a = unbox(arg).decoder;
            // The getter throws, so a record codec built here cannot encode; in DataFixerUpper the
            // getter reads the field from the record.
            return new RecordCodecBuilder<>(o -> { throw new UnsupportedOperationException("the stand-in does not encode"); }, new MapCodec<>() {
                @Override public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                    DataResult<Function<A, R>> fr = f.decode(ops, input);
                    DataResult<A> ar = a.decode(ops, input);
                    // When both sides fail, the two messages are joined with "; ".
                    if (fr.error().isPresent() && ar.error().isPresent()) {
                        String both = fr.error().get().message() + "; " + ar.error().get().message();
                        return DataResult.error(() -> both);
                    }
                    return fr.flatMap(fn -> ar.map(fn));
                }
            });
        }
    }
}
