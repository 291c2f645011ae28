// Stand-in for Forge's net.minecraftforge.common.util.NonNullSupplier (not the real class): the supplier a LazyOptional is made from.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
