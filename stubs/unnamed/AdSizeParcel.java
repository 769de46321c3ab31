// Stand-in for Mobile Ads' AdSizeParcel: a SafeParcelable with no fields here.
package unnamed;

import android.os.Parcel;

public final class AdSizeParcel extends SafeParcelableBase {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishHeader(parcel, ParcelWriter.beginHeader(parcel, 20293));
    }
}
