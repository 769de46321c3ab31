package unnamed;

import android.content.Context;

/** Where the app starts: the onboarding until it has been finished once, then the main screen. */
public final class AppRouter {
    public static final String ONBOARDING_COMPLETED_KEY = "onboarding_completed";

    public boolean isOnboardingCompleted(Context context) {
        return preferences(context).getBoolean(ONBOARDING_COMPLETED_KEY, false);
    }

    public void setOnboardingCompleted(Context context) {
        // apply writes to disk in the background, but reads in this process see true at once.
        preferences(context).edit().putBoolean(ONBOARDING_COMPLETED_KEY, true).apply();
    }

    private static android.content.SharedPreferences preferences(Context context) {
        // This is the same file name as the package's default shared preferences, so the flag
        // shares a file with them.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
