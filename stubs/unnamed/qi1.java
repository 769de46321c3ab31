// Stand-in for Play services' GoogleApi: with no Play services here, every call fails with API_UNAVAILABLE.
package unnamed;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public abstract class qi1 {
    public final Context apiContext;
    public final ApiInfo api;

    /**
     * Options and settings are ignored here, unlike GoogleApi.
     */
    protected qi1(Context context, ApiInfo api, qi options, pi1 settings) {
        this.apiContext = context;
        this.api = api;
    }

    public final pz8 b(int method, TaskCallBuilder call) {
        return jo1.B(new ApiException(new Status(17, api.name + " is not available on this device.", null, null)));
    }
}
