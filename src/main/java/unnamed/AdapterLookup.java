/*
 * Interface that looks up the AdapterInfo for a class and reports whether one exists.
 */
package unnamed;

public interface AdapterLookup {
    AdapterInfo getAdapter(Class cls);

    boolean hasAdapter(Class cls);
}
