// Stand-in for DataFixerUpper's com.mojang.serialization.DataResult: a decoded value or an error message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R result;
    private final Supplier<String> message;

    private DataResult(R result, Supplier<String> message) {
        this.result = result;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

    /** The value, or empty on an error. */
    public Optional<R> result() { return message == null ? Optional.ofNullable(result) : Optional.empty(); }

    /** The error, or empty on a success. */
    public Optional<PartialResult<R>> error() { return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message)); }

    /** The value; on an error the message goes to onError and the result is empty. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) onError.accept(message.get());
        return result();
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return message == null ? success(function.apply(result)) : error(message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return message == null ? function.apply(result) : error(message);
    }

    @Override public String toString() { return message == null ? "DataResult.Success[" + result + "]" : "DataResult.Error['" + message.get() + "']"; }

    public static final class PartialResult<R> {
        private final Supplier<String> message;

        PartialResult(Supplier<String> message) { this.message = message; }

        public String message() { return message.get(); }

        @Override public String toString() { return "DynamicException[" + message() + "]"; }
    }
}
