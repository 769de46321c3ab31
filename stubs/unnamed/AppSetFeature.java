// Stand-in for an R8-merged static holder class; for Play services it holds the App Set feature.
package unnamed;

public final class AppSetFeature {
    public static final q51 h = new q51("app_set_id", 1L);
}
