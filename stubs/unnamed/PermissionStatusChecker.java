// Stand-in for the consent SDK's consent information (PermissionStatusChecker): its status is unknown until it has been asked for once; then consent is not required. The answer is kept in the app's preferences, as the SDK keeps its own.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionStatusChecker {
    private final SharedPreferences preferences;

    public PermissionStatusChecker(Context context) {
        preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    /** requestConsentInfoUpdate: no consent service is reachable, and this stand-in answers that consent is not required. */
    public void requestUpdate() {
        preferences.edit().putBoolean("updated", true).apply();
    }

    public ConsentStatus getStatus() {
        return preferences.getBoolean("updated", false) ? ConsentStatus.NOT_REQUIRED : ConsentStatus.UNKNOWN;
    }
}
