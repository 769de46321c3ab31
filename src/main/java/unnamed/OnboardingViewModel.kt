package unnamed

import androidx.lifecycle.ViewModel

/** Holds the onboarding's current step, from INTRO to FINISH. */
class OnboardingViewModel : ViewModel() {
    @JvmField val stepState = Emitter(OnboardingStep.INTRO, null, 0)

    /** The running step job: one at a time. */
    @JvmField var pendingJob: kotlinx.coroutines.Job? = null

    /**
     * Moves on from the current step: from INTRO to FINISH when consent is complete, else to the paywall when it is
     * enabled, else to the consent form; from PAYWALL to FINISH when consent is complete, else to the consent form;
     * from the consent form to FINISH.
     */
    fun next(status: ConsentStatus, paywallEnabled: Boolean) {
        val complete = status.isComplete
        stepState.update(
            when (stepState.current as OnboardingStep) {
                OnboardingStep.INTRO -> if (complete) OnboardingStep.FINISH else if (paywallEnabled) OnboardingStep.PAYWALL else OnboardingStep.CONSENT_FORM
                OnboardingStep.PAYWALL -> if (complete) OnboardingStep.FINISH else OnboardingStep.CONSENT_FORM
                else -> OnboardingStep.FINISH
            }
        )
    }
}
