package unnamed;

/** Guava's Supplier. */
public interface Supplier<T> extends com.google.common.base.Supplier<T> {
}
