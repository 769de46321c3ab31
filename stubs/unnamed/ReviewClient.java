// Stand-in for Play In-App Review's review manager: no Play Store review service is reachable here, so
// every review flow ends without showing anything.
package unnamed;

import android.content.Context;

public final class ReviewClient extends ReviewHandler {
    public static final PlayLogger LOGGER = new PlayLogger("ReviewService");

    public final String packageName;
    public final ReviewService service = null;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
