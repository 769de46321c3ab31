// Stand-in for Play services' SafeParcelWriter under its obfuscated name (see ParcelWriter).
package unnamed;

import android.os.Parcel;

public final class iw1 extends ParcelWriter {
    public static int e0(Parcel parcel, int id) {
        return beginHeader(parcel, id);
    }

    public static void d0(Parcel parcel, int id, int size) {
        writeFieldHeader(parcel, id, size);
    }

    public static void Q(Parcel parcel, int id, byte[] value) {
        writeByteArray(parcel, id, value);
    }

    public static void g0(Parcel parcel, int start) {
        finishHeader(parcel, start);
    }
}
