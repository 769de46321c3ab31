// Stand-in for an R8-merged static helper class; for the Play services Tasks API it makes a failed task.
package unnamed;

public final class jo1 {
    public static pz8 B(Exception exception) {
        return (pz8) TaskUtils.failedTask(exception);
    }
}
