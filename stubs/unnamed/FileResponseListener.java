// Stand-in for Mobile Ads' listener for a file response.
package unnamed;

import com.google.android.gms.ads.internal.util.zzaz;

public interface FileResponseListener {
    void onResponse(FileResponse response);

    void onError(zzaz error);
}
