package unnamed;

/** Ends the onboarding and opens the app's first screen. */
public interface OnboardingFinisher {
    /**
     * OnboardingNavigator's version finishes the activity, so callers should do nothing after this
     * call.
     */
    void finish();
}
