package unnamed;

public abstract class NullCheckedProvider {

    // Reports an error when a non-nullable provision produced null.
    public static void checkNotNullReturn(Object actual) {
        if (actual != null) {
            return;
        }
        l72.s("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Reports that a required builder value of the given type was not set.
     */
    public static void checkProvided(Object actual, Class type) {
        if (actual != null) {
            return;
        }
        ph4.o(type.getCanonicalName() + " must be set");
    }

    public abstract lv7 createProvider();

    public Integer defaultId() {
        return null;
    }
}
