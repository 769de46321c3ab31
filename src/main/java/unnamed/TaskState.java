/*
 * Mutable holder of an enabled flag, an owner and a timestamp on top of l80, with no behavior of
 * its own.
 */
package unnamed;

public final class TaskState extends l80 {
    public boolean enabled;
    public TaskOwner owner;
    public long timestamp;
}
