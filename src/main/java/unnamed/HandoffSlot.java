package unnamed;

/** The hand-over slot: one value left by a screen or service for the next one, taken once. */
public final class HandoffSlot {
    public final Object primary = new Object();
    public Object secondary;

    public Object take() {
        // Read and clear happen under one lock, so two takers never both get one value.
        synchronized (primary) {
            Object value = secondary;
            secondary = null;
            return value;
        }
    }

    public Object takeAndClear() {
        return take();
    }

    public Object poll() {
        return take();
    }
}
