/*
 * Supplier that creates one SettingsFactory2 when the supplier is built and returns it from get.
 */
package unnamed;

public final class SettingsFactory2Supplier implements Supplier {
    /**
     * Shared instance. Its construction creates the factory.
     */
    public static final SettingsFactory2Supplier INSTANCE = new SettingsFactory2Supplier();
    public final LazyHolder lazy;

    public SettingsFactory2Supplier() {
        SettingsFactory2 value = new SettingsFactory2();
        lazy = new LazyHolder(value);
    }

    @Override
    public final Object get() {
        return (SettingsFactory2) lazy.value;
    }
}
