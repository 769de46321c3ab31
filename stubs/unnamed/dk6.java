// Stand-in for a Play services SafeParcel creator: reads BytesParcel back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class dk6 implements Parcelable.Creator<BytesParcel> {
    public dk6(byte kind) {
    }

    @Override
    public BytesParcel createFromParcel(Parcel parcel) {
        int end = ParcelWriter.beginRead(parcel);
        // Fields are read in fixed order, not matched by id as SafeParcelReader does.
        ParcelWriter.readFieldHeader(parcel);
        int version = parcel.readInt();
        ParcelWriter.readFieldHeader(parcel);
        byte[] payload = parcel.createByteArray();
        ParcelWriter.readFieldHeader(parcel);
        int flagBits = parcel.readInt();
        parcel.setDataPosition(end);
        return new BytesParcel(payload, version, flagBits);
    }

    @Override
    public BytesParcel[] newArray(int size) {
        return new BytesParcel[size];
    }
}
