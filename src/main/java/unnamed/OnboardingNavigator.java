package unnamed;

import android.content.Intent;

import com.meldenex.compress.image.ui.CompressImageInteractiveOnboardingActivity;

/** Ends the onboarding: remembers that it was finished and goes on to the main screen. */
public final class OnboardingNavigator implements OnboardingFinisher {
    public final CompressImageInteractiveOnboardingActivity activity;
    public final byte kind;

    public OnboardingNavigator(CompressImageInteractiveOnboardingActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void finish() {
        // The completed flag is stored before the main screen starts.
        new AppRouter().setOnboardingCompleted(activity);
        activity.startActivity(new Intent(activity, activity.mainActivityClass));
        // Finishing takes the onboarding off the back stack, so back does not return to it.
        activity.finish();
    }
}
