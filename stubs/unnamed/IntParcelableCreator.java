// Stand-in for a Play services SafeParcel creator: reads IntParcelable back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntParcelableCreator implements Parcelable.Creator<IntParcelable> {
    public IntParcelableCreator(byte kind) {
    }

    @Override
    public IntParcelable createFromParcel(Parcel parcel) {
        int end = ParcelWriter.beginRead(parcel);
        // Reads only the first field as the int, while SafeParcelReader loops over field ids.
        ParcelWriter.readFieldHeader(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return new IntParcelable(value);
    }

    @Override
    public IntParcelable[] newArray(int size) {
        return new IntParcelable[size];
    }
}
