package unnamed;

/** Dagger's InstanceFactory. */
public final class ConstantFactory {
    /**
     * This only hands the value on to InstanceProvider.of. The factory holds no state of its own.
     */
    public static <T> InstanceProvider<T> of(T value) {
        return InstanceProvider.of(value);
    }
}
