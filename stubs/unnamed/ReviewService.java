// Stand-in for Play In-App Review's connection to the Play Store service; never created here.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ReviewService {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
