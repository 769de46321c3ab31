// Stand-in for an R8-merged holder class (kind byte); for Play services it is the root telemetry configuration manager, whose current config starts unset.
package unnamed;

public final class AtomicCounterHolder {
    private static final AtomicCounterHolder INSTANCE = new AtomicCounterHolder((byte) 0);
    public final byte kind;
    public volatile Object current;
    // Kind 4 holds a counter (LockedCounter's version).
    public final Object t;

    public AtomicCounterHolder(byte kind) {
        this.kind = kind;
        this.t = kind == 4 ? new java.util.concurrent.atomic.AtomicInteger() : null;
    }

    public static AtomicCounterHolder getInstance() {
        return INSTANCE;
    }
}
