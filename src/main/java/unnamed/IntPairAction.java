/*
 * Adapts a two-argument callback into a call to SourceUpdater.update on the stored WorkRequest and
 * returns Unit. Both arguments are unboxed as Integer, and both kind branches make the same call.
 */
package unnamed;

import kotlin.Unit;

public final class IntPairAction implements apply2Interface {
    public final byte kind;
    public final SourceUpdater owner;
    public final WorkRequest target;

    public IntPairAction(SourceUpdater sourceUpdater, WorkRequest downloadSource, byte b) {
        this.kind = b;
        this.owner = sourceUpdater;
        this.target = downloadSource;
    }

    @Override
    public final Object apply2(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        WorkRequest downloadSource = this.target;
        SourceUpdater sourceUpdater = this.owner;
        // A null argument makes unboxing throw a NullPointerException, and a non-Integer argument
        // throws a ClassCastException, both before update runs.
        int intValue = (Integer) obj;
        int intValue2 = (Integer) obj2;
        switch (b) {
            case 0:
                sourceUpdater.update(downloadSource, intValue, intValue2);
                return unit;
            default:
                sourceUpdater.update(downloadSource, intValue, intValue2);
                return unit;
        }
    }
}
