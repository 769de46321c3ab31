package unnamed

import androidx.lifecycle.ViewModel

/** Holds the onboarding's current step, from INTRO to FINISH. */
class OnboardingViewModel : ViewModel() {
    /**
     * Starts at INTRO, so a new view model always begins the onboarding.
     */
    @JvmField val stepState = Emitter(OnboardingStep.INTRO, null, 0)

    /** The running step job: one at a time. */
    @JvmField var pendingJob: kotlinx.coroutines.Job? = null
}
