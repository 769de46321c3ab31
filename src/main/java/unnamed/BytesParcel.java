/*
 * Parcelable carrying an int version, an optional byte payload and int flag bits, written as
 * numbered fields 1 to 3 between the header from iw1.e0 and the closing iw1.g0 call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BytesParcel extends ParcelableBase {
    public static final Parcelable.Creator<BytesParcel> CREATOR = new dk6((byte) 16);
    public final int version;
    public final byte[] payload;
    public final int flagBits;

    public BytesParcel() {
        this(null, 1, 1);
    }

    public BytesParcel(byte[] bytes, int version, int flagBits) {
        this.version = version;
        // Stores a copy, so later edits to the caller's array do not change the payload; null
        // stays null.
        this.payload = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
        this.flagBits = flagBits;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = iw1.e0(parcel, 20293);
        iw1.d0(parcel, 1, 4);
        parcel.writeInt(this.version);
        iw1.Q(parcel, 2, this.payload);
        iw1.d0(parcel, 3, 4);
        parcel.writeInt(this.flagBits);
        iw1.g0(parcel, header);
    }
}
