/*
 * A Parcelable holding three strings. PayloadCreator creates it from a parcel, and writeToParcel
 * writes the strings as fields 1 to 3 inside one header section.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInPayload extends SafeParcelableBase {
    public static final Parcelable.Creator<SignInPayload> CREATOR = new PayloadCreator((byte) 4);
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public SignInPayload(String str, String str2, String str3) {
        this.firstValue = str;
        this.secondValue = str2;
        this.thirdValue = str3;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader takes the position returned by beginHeader, so the three field writes must
        // sit between the two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.firstValue);
        ParcelWriter.writeString(parcel, 2, this.secondValue);
        ParcelWriter.writeString(parcel, 3, this.thirdValue);
        ParcelWriter.finishHeader(parcel, start);
    }
}
