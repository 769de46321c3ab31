// Stand-in for Mobile Ads' binder proxy of IOutOfContextTester.
package unnamed;

import android.os.IBinder;

public final class OutOfContextTesterImpl extends BaseBinderProxy implements OutOfContextTester {
    public OutOfContextTesterImpl(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IOutOfContextTester", (byte) 0);
    }
}
