// Stand-in for the Play services Tasks API's Tasks helpers under another name (see TaskUtils).
package unnamed;

import java.util.Collection;

public final class TaskUtil {
    public static PendingTask forResult(Object result) {
        return TaskUtils.forResult(result);
    }

    public static PendingTask whenAll(Collection<? extends PendingTask> tasks) {
        return TaskUtils.whenAll(tasks);
    }
}
