package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.Job;

/** The slot of the one job running at a time (SuspendTask3 swaps the previous one out before launching). */
public class JobHolder {
    /**
     * It starts null, because there is no previous job before the first launch.
     */
    public final AtomicReference<Job> currentJob = new AtomicReference<>();
}
