// Stand-in for Mobile Ads' banner AdView: an empty view where no ad ever loads.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public class AdViewBase extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private m6 adSize;

    public AdViewBase(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(m6 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public Object getResponseInfo() {
        return null;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner ad request for " + adUnitId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdShowError.NO_FILL);
            }
        });
    }
}
