package unnamed;

import java.util.ArrayList;

/** What the onboarding's screens show and hand on: the app's name and the monetization extras. */
public final class OnboardingConfig {
    public final String appName;
    /**
     * Kept as the caller's list, not a copy, so changes made to that list show here.
     */
    public final ArrayList extras;

    public OnboardingConfig(String appName, ArrayList extras) {
        this.appName = appName;
        this.extras = extras;
    }
}
