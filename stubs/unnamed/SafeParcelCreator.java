// Stand-in for a Play services SafeParcel creator: reads SafeParcelItem back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelCreator implements Parcelable.Creator<SafeParcelItem> {
    public SafeParcelCreator(byte kind) {
    }

    @Override
    public SafeParcelItem createFromParcel(Parcel parcel) {
        int end = ParcelWriter.beginRead(parcel);
        // This stub reads the three fields in a fixed order. SafeParcel creators in Play services
        // switch on each header's id and skip unknown ones.
        ParcelWriter.readFieldHeader(parcel);
        int code = parcel.readInt();
        ParcelWriter.readFieldHeader(parcel);
        String label = parcel.readString();
        ParcelWriter.readFieldHeader(parcel);
        String detail = parcel.readString();
        parcel.setDataPosition(end);
        return new SafeParcelItem(code, label, detail);
    }

    @Override
    public SafeParcelItem[] newArray(int size) {
        return new SafeParcelItem[size];
    }
}
