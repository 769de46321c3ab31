// Stand-in for Play services' merged SafeParcel creator; nothing here reads these parcels back, so only writing is supported.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class dk6<T> implements Parcelable.Creator<T> {
    private final byte kind;

    public dk6(byte kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        throw new UnsupportedOperationException("SafeParcel creator " + kind + " cannot read parcels");
    }

    @Override
    public T[] newArray(int size) {
        throw new UnsupportedOperationException("SafeParcel creator " + kind + " cannot read parcels");
    }
}
