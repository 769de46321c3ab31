// Stand-in for Play In-App Review's request to the Play Store service: with no service here it fails the task.
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;

public final class ReviewTaskListener implements Runnable {
    private final TaskSource source;

    public ReviewTaskListener(ReviewClient client, TaskSource source, TaskSource resultSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetException(new ReviewException(new Status(-1, "The Play Store app is not available.", null, null)));
    }
}
