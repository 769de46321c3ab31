/*
 * Holds the current scope provider and builds an observer and a reporter that both refer back to
 * this holder.
 */
package unnamed;

public final class TrackerHolder {
    /**
     * Starts as null and can be replaced at any time.
     */
    public ScopeProvider current;
    public final HolderObserver observer;
    public final NodeReporter reporter;

    public TrackerHolder(TrackedNode node) {
        this.observer = new HolderObserver(this, (byte) 0);
        // The reporter gets both this holder and the tracked node given to the constructor.
        this.reporter = new NodeReporter(this, node);
    }
}
