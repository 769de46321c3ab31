/*
 * Supplier that creates one SettingsFactory when the supplier is built and returns it from get.
 */
package unnamed;

public final class SettingsFactorySupplier implements Supplier {
    /**
     * Shared instance. Its construction creates the factory.
     */
    public static final SettingsFactorySupplier INSTANCE = new SettingsFactorySupplier();
    public final LazyHolder lazy;

    public SettingsFactorySupplier() {
        SettingsFactory value = new SettingsFactory();
        lazy = new LazyHolder(value);
    }

    @Override
    public final Object get() {
        return (SettingsFactory) lazy.value;
    }
}
