// Stand-in for a Play services SafeParcel creator: reads SignInPayload back.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadCreator implements Parcelable.Creator<SignInPayload> {
    public PayloadCreator(byte kind) {
    }

    @Override
    public SignInPayload createFromParcel(Parcel parcel) {
        int end = ParcelWriter.beginRead(parcel);
        String[] values = new String[3];
        for (int i = 0; i < values.length; i++) {
            // Field ids are ignored here, unlike SafeParcel creators, which match fields by id.
            ParcelWriter.readFieldHeader(parcel);
            values[i] = parcel.readString();
        }
        parcel.setDataPosition(end);
        return new SignInPayload(values[0], values[1], values[2]);
    }

    @Override
    public SignInPayload[] newArray(int size) {
        return new SignInPayload[size];
    }
}
