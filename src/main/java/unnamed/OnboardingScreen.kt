package unnamed

import com.meldenex.compress.image.R
import com.meldenex.compress.image.ui.CompressImageInteractiveOnboardingActivity

/**
 * The onboarding's pages: the intro (the app's icon, name and what it does, and the button that goes on), and at the
 * paywall step the premium offer, whose purchase goes on once premium is granted, beside the button that goes on without it.
 */
object OnboardingScreen {
    @JvmStatic
    fun render(onContinue: ContentFunction, composer: Composer, changed: Int) {
        val context = composer.context
        // Only valid inside CompressImageInteractiveOnboardingActivity; any other host throws
        // ClassCastException.
        val activity = context as CompressImageInteractiveOnboardingActivity
        // Observed as state, so the page recomposes whenever the step changes.
        val step = ComposeKit.observeAsState((activity.onboardingViewModel.value as OnboardingViewModel).stepState.observable, composer).value
        Ui.linear(composer, true, null) {
            // Every other step, consent and finish included, shows the intro page.
            if (step == OnboardingStep.PAYWALL) {
                Ui.text(composer, context.getString(R.string.remove_ads_message), null)
                Ui.button(composer, {
                    // onContinue runs only when premium is granted; a refusal or failure leaves
                    // the user on the paywall.
                    PremiumPurchase.start(LifecycleScopes.of(activity), activity, BillingService.purchasesManager) { granted: Boolean -> if (granted) onContinue.invoke() }
                }, true, null) { Ui.text(composer, context.getString(R.string.go_premium), null) }
                Ui.button(composer, { onContinue.invoke() }, true, null) { Ui.text(composer, context.getString(R.string.continue_with_ads), null) }
            } else {
                Ui.image(composer, R.mipmap.ic_launcher, null, null)
                Ui.text(composer, context.getString(R.string.app_name), null)
                Ui.text(composer, context.getString(R.string.app_description), null)
                Ui.button(composer, { onContinue.invoke() }, true, null) {
                    Ui.text(composer, context.getString(R.string.get_started), null)
                }
            }
        }
    }
}
