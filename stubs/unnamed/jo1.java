// Stand-in for an R8-merged static helper class; for the Play services Tasks API it makes a failed task.
package unnamed;

public final class jo1 {
    public static pz8 B(Exception exception) {
        return (pz8) TaskUtils.failedTask(exception);
    }

    /** Compose's rememberScrollState. */
    public static ScrollState M(Composer composer) {
        return (ScrollState) Effects.remember(composer, new Object[0], () -> new ScrollState(0));
    }

    /** Compose's verticalScroll modifier: only layout would use it. */
    public static hl2 O(hl2 modifier, ScrollState state) {
        return modifier;
    }
}
