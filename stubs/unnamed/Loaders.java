// Stand-in for Play services' shared class loader used to read parcels.
package unnamed;

public final class Loaders {
    public static final ClassLoader CLASS_LOADER = Loaders.class.getClassLoader();
}
