/*
 * Parcelable wrapping a single int in a header-framed layout: begin a header, write field 2 with
 * size 4, then the int, then close the header at the recorded start.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator((byte) 3);
    public final int value;

    public IntParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is kept so finishHeader can close the frame opened here.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        ParcelWriter.finishHeader(parcel, start);
    }
}
