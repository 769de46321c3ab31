/*
 * Immutable state on BaseState pairing an enabled switch with a duration in milliseconds.
 */
package unnamed;

public final class TimedState extends BaseState {
    public final long durationMillis;
    public final boolean enabled;

    public TimedState(boolean enabled, long durationMillis) {
        this.durationMillis = durationMillis;
        this.enabled = enabled;
    }

}
