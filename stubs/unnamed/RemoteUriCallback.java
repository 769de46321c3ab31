// Stand-in for Mobile Ads' binder interface of the remote URI callback.
package unnamed;

import android.os.IInterface;

public interface RemoteUriCallback extends IInterface {
}
