/*
 * Client-side binder proxy for a remote attribution-info interface. Each call obtains a parcel
 * carrying the interface token, transacts it with a fixed code, reads one reply value and recycles
 * the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class AttributionInfoProxy extends BaseBinderProxy implements AttributionInfoInterface {
    public AttributionInfoProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", (byte) 4);
    }

    @Override
    public final String getText() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        // Code 2 returns a string and code 3 returns a list, so these codes must match the remote
        // side's method order.
        Parcel readBack = transact(obtainAndWriteInterfaceToken, 2);
        String text = readBack.readString();
        readBack.recycle();
        return text;
    }

    @Override
    public final ArrayList getAttributionList() {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        Parcel readBack = transact(obtainAndWriteInterfaceToken, 3);
        // List elements are unparcelled with the shared Loaders class loader. The value is read
        // before the reply is recycled.
        ArrayList attributionList = readBack.readArrayList(Loaders.CLASS_LOADER);
        readBack.recycle();
        return attributionList;
    }


}
