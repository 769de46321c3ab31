/*
 * Requests an app set ID through a Google Play services task call, but only when the installed
 * services pass a version check. getAppSetId asks apiAvailability.b to compare the installed
 * version with 212800000. On a result of 0 it builds a TaskCallBuilder with the AppSetFeature.h
 * feature, a callback holder for this client and method code 27601, and submits it through the
 * inherited b. Otherwise it returns jo1.B applied to an ApiException carrying status code 17.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class AppSetIdClient extends qi1 implements am {
    public static final ApiInfo API;
    public final ApiAvailability apiAvailability;
    public final Context context;

    static {
        ErrorMapper errorMapper = new ErrorMapper((byte) 16);
        ResultMapper resultMapper = new ResultMapper((byte) 4);
        API = new ApiInfo("AppSet.API", resultMapper, errorMapper);
    }

    public AppSetIdClient(Context context, ApiAvailability apiAvailability) {
        super(context, API, qi.a, pi1.c);
        this.context = context;
        this.apiAvailability = apiAvailability;
    }

    @Override // unnamed.am
    public final pz8 getAppSetId() {
        // Only a result of exactly 0 counts as available; every other result from the check takes
        // the ApiException path below.
        if (this.apiAvailability.b(this.context, 212800000) == 0) {
            TaskCallBuilder requestBuilder = TaskCallBuilder.b();
            requestBuilder.a = new q51[]{AppSetFeature.h};
            requestBuilder.d = new CallbackHolder(this);
            requestBuilder.b = false;
            requestBuilder.c = 27601;
            return b(0, requestBuilder.a());
        }
        return jo1.B(new ApiException(new Status(17, null, null, null)));
    }
}
