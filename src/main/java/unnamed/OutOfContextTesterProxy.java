/*
 * Binder client proxy that sends an ad request and an ad size to a remote service and returns the
 * out-of-context tester it hands back.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BinderProxy {
	public final OutOfContextTester getOutOfContextTester(final AdRequestParcel adRequestParcel, final AdSizeParcel adSizeParcel) {
		Parcel obtainedParcel = this.obtainParcel();
		// Write order must match the remote side's read order: request, size, then the int.
		ParcelUtils.writeParcelable(obtainedParcel, adRequestParcel);
		ParcelUtils.writeParcelable(obtainedParcel, adSizeParcel);
		obtainedParcel.writeInt(263305000);
		Parcel reply = this.transact(obtainedParcel, 1);
		IBinder strongBinder = reply.readStrongBinder();
		// A null binder in the reply gives null; a local interface of the right type is used
		// directly, and any other binder is wrapped.
		OutOfContextTester tester = null;
		if(strongBinder != null) {
			IInterface internalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
			tester = internalInterface instanceof OutOfContextTester ? ((OutOfContextTester)internalInterface) : new OutOfContextTesterImpl(strongBinder);
		}
		reply.recycle();
		return tester;
	}

	public OutOfContextTesterProxy(final IBinder remote, final String interfaceDescriptor, final byte tag) {
		super(remote, interfaceDescriptor, tag);
	}
}
