package unnamed;

/** Dagger's Lazy. */
public interface Lazy2<T> extends dagger.Lazy<T> {
}
