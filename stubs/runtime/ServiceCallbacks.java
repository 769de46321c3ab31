// Stand-in for the measurement service's callbacks, which the service implements.
package runtime;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceCallbacks {
    boolean stopWithId(int id);

    void releaseWakeLock(Intent intent);

    void stopJob(JobParameters jobParameters);
}
