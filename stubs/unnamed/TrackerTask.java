// Stand-in for Mobile Ads' custom-tab tracker step: clears the tracker's pending task when it runs.
package unnamed;

public final class TrackerTask implements Runnable {
    private final ActionTracker tracker;

    public TrackerTask(ActionTracker tracker, byte kind) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.pendingTask = null;
    }
}
