/*
 * Snapshot-aware mutable int state that is also Parcelable, and it parcels only its current int.
 * Values live in IntRecord entries headed by stateRecord. Reads go through
 * SnapshotRegistry.readRecord. Writes take SnapshotRegistry.lock, get an overwritable record for
 * the current snapshot, set its value, and then report the write with notifyWrite outside the
 * lock.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlaylistState extends StateObjectBase implements Parcelable, SnapshotState, StateValue, MutableValue {
    public static final Parcelable.Creator<PlaylistState> CREATOR = new StateCreator((byte) 14);
    public IntRecord stateRecord;

    /**
     * When the current scope is not a GlobalSnapshotScope, a second record with the same value,
     * stamped with id 1, is chained behind the record for the current snapshot id.
     */
    public PlaylistState(int i) {
        SnapshotScope current = SnapshotRegistry.current();
        IntRecord intRecord = new IntRecord(i, current.id());
        if (!(current instanceof GlobalSnapshotScope)) {
            intRecord.next = new IntRecord(i, 1L);
        }
        this.stateRecord = intRecord;
    }

    @Override
    public final MutationPolicy getPolicy() {
        return PolicyDefaults.structural;
    }

    @Override
    public final StateRecordBase getFirstRecord() {
        return this.stateRecord;
    }

    @Override
    public final StateRecordBase mergeRecords(StateRecordBase previous, StateRecordBase current, StateRecordBase applied) {
        // Conflicting writes merge only when current and applied hold the same value, in which
        // case current is returned. Any other pair gives null.
        if (((IntRecord) current).value == ((IntRecord) applied).value) {
            return current;
        }
        return null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Replaces the head with the given record. The cast makes a record of any other type fail with
     * a ClassCastException.
     */
    @Override
    public final void prependRecord(StateRecordBase record) {
        this.stateRecord = (IntRecord) record;
    }

    public final int getIntValue() {
        return ((IntRecord) SnapshotRegistry.readRecord(this.stateRecord, this)).value;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(getIntValue());
    }

    public final void setIntValue(int i) {
        // Comparing with the readable record skips the lock and the write notification when
        // nothing changes. For example, setting 3 on a state already at 3 does nothing.
        IntRecord readable = (IntRecord) SnapshotRegistry.readable(this.stateRecord);
        if (readable.value != i) {
            IntRecord record = this.stateRecord;
            SnapshotScope snapshot;
            synchronized (SnapshotRegistry.lock) {
                snapshot = SnapshotRegistry.current();
                ((IntRecord) SnapshotRegistry.overwritable(record, this, snapshot, readable)).value = i;
            }
            // Notification runs after the lock is released, using the snapshot captured while the
            // lock was held.
            SnapshotRegistry.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final void setValue(Object obj) {
        setIntValue(((Number) obj).intValue());
    }

    @Override
    public final String toString() {
        return StringFormats.formatWithHash(((IntRecord) SnapshotRegistry.readable(this.stateRecord)).value, hashCode(), "MutableIntState(value=", ")@");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the int is written; the flags argument is ignored.
        parcel.writeInt(getIntValue());
    }
}
