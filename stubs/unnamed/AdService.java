// Stand-in for Mobile Ads' ad-loader service interface.
package unnamed;

import android.os.RemoteException;

public interface AdService {
    void loadAdRequest(AdRequestBuilder.Request request) throws RemoteException;
}
