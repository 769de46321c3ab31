package unnamed

import androidx.lifecycle.ViewModel

/** Keeps the onboarding's config for its screens; the activity sets it in onCreate. */
class OnboardingConfigViewModel : ViewModel() {
    /**
     * Null until set, so every reader must handle a missing config.
     */
    @JvmField var config: OnboardingConfig? = null
}
