package unnamed;

/** The onboarding's steps, in order. */
public enum OnboardingStep {
    /**
     * Order matters, because OnboardingEventMapping is indexed by ordinal.
     */
    INTRO,
    PAYWALL,
    CONSENT_FORM,
    FINISH
}
