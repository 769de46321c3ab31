// Stand-in for Play services' GoogleApiAvailabilityLight: Play services are never installed here.
package unnamed;

import android.content.Context;

public class ApiAvailability {
    public static final int SERVICE_MISSING = 1;

    public int b(Context context, int minApkVersion) {
        return SERVICE_MISSING;
    }
}
