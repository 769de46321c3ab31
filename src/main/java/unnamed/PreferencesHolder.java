/*
 * Holds the SharedPreferences passed at construction so callers can read it later.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(PreferencesOwner owner, SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
