/*
 * Parcelable value holding an int code and two strings, written as a safe-parcel object with
 * numbered fields 1 to 3 and read back through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelItem extends SafeParcelableBase {

    public static final Parcelable.Creator<SafeParcelItem> CREATOR = new SafeParcelCreator((byte) 13);
    public final String detail;
    public final String label;
    public final int code;


    public SafeParcelItem(int code, String label, String detail) {
        this.code = code;
        this.label = label;
        this.detail = detail;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // The field 1 header declares a 4-byte payload, which the raw writeInt fills; each string
        // goes through writeString with its field id.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(code);
        ParcelWriter.writeString(parcel, 2, label);
        ParcelWriter.writeString(parcel, 3, detail);
        ParcelWriter.finishObject(parcel, start);
    }
}
