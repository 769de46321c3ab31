// Stand-in for the measurement runtime's component base: its host, init and thread checks.
package unnamed;

public abstract class MeasurementComponent {
    public final Object host;
    public final Manager manager = new Manager();
    private boolean initialized;

    protected MeasurementComponent(MeasurementRegistry registry) {
        host = registry.host;
    }

    public abstract void onInit();

    public final void initialize() {
        onInit();
        initialized = true;
    }

    public final void verifyInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void verifyThread() {
        if (Thread.currentThread() != ((MeasurementHost) host).workerQueue.thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public static final class Manager {
        public void prepare() {
        }
    }
}
