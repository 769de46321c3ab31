/*
 * Declares the fixed step sequence for a step-based onboarding flow and names MainActivity as its
 * destination class. Each feature step pairs a drawable with a title string and a description
 * string.
 */
package com.meldenex.compress.image.ui;

import com.google.android.gms.internal.measurement.a5_2;
import com.meldenex.compress.image.R;

import java.util.List;

import onboarding.BaseOnboardingActivity;
import onboarding.CompletionStep;
import onboarding.FeatureStep;
import onboarding.OnboardingStep;
import onboarding.WelcomeStep;

public final class OldCompressImageOnboardingActivity extends BaseOnboardingActivity {

    public final Class<?> mainActivity = MainActivity.class;

    /**
     * Steps appear in array order: welcome, three feature steps, then completion;
     * CompletionStep.INSTANCE is a shared object, while the others are created anew with each
     * activity.
     */
    public final List<OnboardingStep> steps = a5_2.O(new OnboardingStep[]{
            new WelcomeStep(),
            new FeatureStep(
                    R.drawable.clock_fast_24,
                    R.string.quick_compression,
                    R.string.quick_compress_description
            ),
            new FeatureStep(
                    R.drawable.file_outline_24,
                    R.string.file_size_compression,
                    R.string.file_size_compression_description_onboarding
            ),
            new FeatureStep(
                    R.drawable.tools_24,
                    R.string.manual_compression,
                    R.string.manual_compression_description
            ),
            CompletionStep.INSTANCE
    });
}
