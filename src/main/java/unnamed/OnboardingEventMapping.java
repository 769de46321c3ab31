package unnamed;

/** The when-mapping over OnboardingStep: intro 1, paywall 2, consent form 3, finish 4. */
public final class OnboardingEventMapping {
    /**
     * Entry i is the branch for ordinal i, so reordering OnboardingStep breaks this table.
     */
    public static final int[] $SwitchMap$unnamed$OnboardingEvent = {1, 2, 3, 4};
}
