/*
 * Keeps a start index, an end index and a range tracker as state, and moves all three together
 * through update. The constructor picks the tracker's two sizing numbers from kind: 30 and 100 for
 * kind 1, and 90 and 200 for any other kind. update checks the start index, writes start, tells
 * the tracker, and then writes end.
 */
package unnamed;

public final class BoundsState {
    public boolean dirty;
    public Object pending;
    public final byte kind;
    public final PlaylistState startState;
    public final PlaylistState endState;
    public final NearestRangeTracker tracker;

    /**
     * i seeds both startState and the tracker, while i2 seeds only endState. For example, new
     * BoundsState(5, 12, (byte) 1) builds its tracker as (5, 30, 100).
     */
    public BoundsState(int i, int i2, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.startState = new PlaylistState(i);
                this.endState = new PlaylistState(i2);
                this.tracker = new NearestRangeTracker(i, 30, 100);
                return;
            default:
                this.startState = new PlaylistState(i);
                this.endState = new PlaylistState(i2);
                this.tracker = new NearestRangeTracker(i, 90, 200);
                return;
        }
    }

    public final void update(int i, int i2) {
        byte b = this.kind;
        PlaylistState playlistState = this.endState;
        NearestRangeTracker rangeTracker = this.tracker;
        PlaylistState playlistState2 = this.startState;
        switch (b) {
            case 0:
                boolean z = false;
                // The int is compared as a float, so any i of 0 or more passes. A negative i
                // reaches the illegal-argument call before any state is written.
                if (i >= 0.0f) {
                    z = true;
                }
                if (!z) {
                    Preconditions.throwIllegalArgument("Index should be non-negative");
                }
                // Start and the tracker get the same index, in that order. i2 is stored as given
                // and its sign is never checked.
                playlistState2.setIntValue(i);
                rangeTracker.onIndexChanged(i);
                playlistState.setIntValue(i2);
                return;
            // Every kind other than 0 follows the same steps. The only difference is that the
            // error message includes the rejected index, such as "(-3)".
            default:
                boolean z2 = false;
                if (i >= 0.0f) {
                    z2 = true;
                }
                if (!z2) {
                    Preconditions.throwIllegalArgument("Index should be non-negative (" + i + ")");
                }
                playlistState2.setIntValue(i);
                rangeTracker.onIndexChanged(i);
                playlistState.setIntValue(i2);
                return;
        }
    }
}
