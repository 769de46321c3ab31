// Stand-in for the heartbeat scheduler's interface.
package unnamed;

public interface PeriodicTask {
    void schedule();
}
