// Stand-in for the consent SDK's consent information (PermissionStatusChecker): consent is not required, so its status is always complete.
package unnamed;

import android.content.Context;

public final class PermissionStatusChecker {
    public PermissionStatusChecker(Context context) {
    }

    public ConsentStatus getStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }
}
