// Stand-in for Firebase Remote Config's fetch settings, kept in their preferences file.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class FetchMetadata {
    public final SharedPreferences prefs;

    public FetchMetadata(Context context) {
        prefs = context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE);
    }
}
