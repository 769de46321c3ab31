package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/** kotlinx Job() and SupervisorJob() as the code calls them. */
public final class JobFactory {
    public static CompletableJob newSupervisorJob() {
        // It has no parent, and a failing child cancels neither this job nor its siblings.
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob supervisorJob() {
        // This does the same as newSupervisorJob and also gives a new supervisor with no parent.
        return SupervisorKt.SupervisorJob(null);
    }

    /** A job that is a child of the context's job. */
    public static CompletableJob childJob(CoroutineContext context) {
        // When the context holds no job, the new job has no parent.
        return JobKt.Job(context.get(Job.Key));
    }
}
