/*
 * Relays the result of a future holding a URI list back over a binder callback and pings tracked
 * URIs. Mode 0 matches against the primary host and pattern lists and counts lists that contain a
 * primary match; any other mode uses the secondary lists. On success the whole list is sent with
 * transaction code 1, and on failure an error message is sent with code 2. A RemoteException from
 * either path is logged and ends the call.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UriListCallback implements FutureListener {
    public final byte mode;
    public final RemoteUriCallback callback;
    public final boolean forceUpdate;
    public final UriTrackingSource owner;

    public UriListCallback(UriTrackingSource owner, RemoteUriCallback callback, boolean forceUpdate, byte b) {
        this.mode = b;
        this.callback = callback;
        this.forceUpdate = forceUpdate;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                try {
                    ArrayList primaryHosts = this.owner.primaryHosts;
                    ArrayList primaryPatterns = this.owner.primaryPatterns;
                    UrlPinger pinger = this.owner.pinger;
                    // Counts at most once per list: the loop breaks at the first URI that matches
                    // the primary lists, so a list with three matches still adds one.
                    for (Uri uri : (List<Uri>) list) {
                        if (UriTrackingSource.matchesAny(uri, primaryPatterns, primaryHosts)) {
                            this.owner.primaryMatchCount.getAndIncrement();
                            break;
                        }
                    }
                    // The count is raised before the send, so a list is counted even if the
                    // transaction throws. Pings happen only after a successful send, because a
                    // RemoteException skips past them.
                    BaseBinderProxy proxy = (RemoteUriCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeTypedList(list);
                    proxy.sendTransaction(parcel, 1);
                    // Pinging runs when primary tracking is on or this callback forces it. A
                    // matching URI is pinged with the marker parameter set to "1" appended; a
                    // non-matching URI is pinged unchanged, and only while the PING_UNMATCHED flag
                    // is true.
                    if (this.owner.primaryTracking || this.forceUpdate) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Uri uri = (Uri) it.next();
                            if (UriTrackingSource.matchesAny(uri, primaryPatterns, primaryHosts)) {
                                pinger.ping(UriTrackingSource.appendMarker(uri, this.owner.markerParam, "1").toString(), null, null, null);
                            } else if (((Boolean) FlagRegistry.INSTANCE.flagValues.get(Flags.PING_UNMATCHED)).booleanValue()) {
                                pinger.ping(uri.toString(), null, null, null);
                            }
                        }
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    ErrorLog.error("", e);
                    return;
                }
            default:
                // Works like mode 0, except that matching uses the secondary patterns and hosts,
                // pinging depends on secondaryTracking, and no match count is kept.
                ArrayList arrayList = (ArrayList) obj;
                try {
                    BaseBinderProxy proxy = (RemoteUriCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeTypedList(arrayList);
                    proxy.sendTransaction(parcel, 1);
                    if (this.owner.secondaryTracking || this.forceUpdate) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Uri uri = (Uri) it.next();
                            if (UriTrackingSource.matchesAny(uri, this.owner.secondaryPatterns, this.owner.secondaryHosts)) {
                                this.owner.pinger.ping(UriTrackingSource.appendMarker(uri, this.owner.markerParam, "1").toString(), null, null, null);
                            } else if (((Boolean) FlagRegistry.INSTANCE.flagValues.get(Flags.PING_UNMATCHED)).booleanValue()) {
                                this.owner.pinger.ping(uri.toString(), null, null, null);
                            }
                        }
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    ErrorLog.error("", e);
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.mode) {
            case 0:
                try {
                    // String.valueOf turns a null exception message into the text "null", so the
                    // message sent is never null.
                    String message = "Internal error: ".concat(String.valueOf(th.getMessage()));
                    BaseBinderProxy proxy = (RemoteUriCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(message);
                    proxy.sendTransaction(parcel, 2);
                    return;
                } catch (RemoteException e) {
                    ErrorLog.error("", e);
                    return;
                }
            default:
                try {
                    String message = "Internal error: ".concat(String.valueOf(th.getMessage()));
                    BaseBinderProxy proxy = (RemoteUriCallbackProxy) this.callback;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(message);
                    proxy.sendTransaction(parcel, 2);
                    return;
                } catch (RemoteException e) {
                    ErrorLog.error("", e);
                    return;
                }
        }
    }
}
