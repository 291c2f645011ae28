// Stand-in for Forge's net.minecraftforge.common.util.LazyOptional (not the real class): a value made by its supplier on first use, or none.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private NonNullSupplier<T> supplier;
    private T value;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T resolved = get();
        if (resolved != null) {
            consumer.accept(resolved);
        }
    }

    public Optional<T> resolve() {
        return Optional.ofNullable(get());
    }

    /**
     * Unlike Forge's LazyOptional, no lock guards this first resolve, so concurrent first calls
     * may each run the supplier.
     */
    private T get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
