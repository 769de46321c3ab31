// Stand-in for Play services' GoogleApi.Settings: the default settings.
package unnamed;

public final class pi1 {
    public static final pi1 c = new pi1();
}
