// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional: a capability value resolved on first use.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T resolved;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T get() {
        if (supplier == null) return null;
        if (resolved == null) resolved = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
        return resolved;
    }

    /**
     * This does not resolve the supplier. With no invalidate, it stays true once made; Forge
     * resolves the value, and it turns false after invalidate.
     */
    public boolean isPresent() { return supplier != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T value = get();
        if (value != null) consumer.accept(value);
    }

    public T orElse(T other) {
        T value = get();
        return value != null ? value : other;
    }

    public Optional<T> resolve() { return Optional.ofNullable(get()); }
}
