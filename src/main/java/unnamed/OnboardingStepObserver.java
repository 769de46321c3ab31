package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Acts on each onboarding step as it is reached: logs it, shows the consent form, or ends the onboarding. */
public final class OnboardingStepObserver implements Function1<Object, Unit> {
    public final ConsentStep consentStep;
    public final OnboardingNavigator navigator;
    public final byte kind;

    public OnboardingStepObserver(ConsentStep consentStep, OnboardingNavigator navigator, byte kind) {
        this.consentStep = consentStep;
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch ((OnboardingStep) value) {
            case PAYWALL:
                log("paywall_shown");
                break;
            case CONSENT_FORM:
                log("consent_form_shown");
                consentStep.show();
                break;
            case FINISH:
                log("onboarding_finished");
                navigator.finish();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private void log(String event) {
        AnalyticsUtils.logEvent(FirebaseAnalytics.getInstance(navigator.activity), event);
    }
}
