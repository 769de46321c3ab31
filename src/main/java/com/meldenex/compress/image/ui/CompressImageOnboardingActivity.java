/*
 * Supplies the settings for this app's onboarding screen by extending OnboardingActivity. It holds
 * two fields: MainActivity's class, and an ordered list of five pages: a welcome page, three
 * feature pages and the shared final page.
 */
package com.meldenex.compress.image.ui;

import onboarding.FeatureOnboardingPage;
import onboarding.FinalOnboardingPage;
import onboarding.OnboardingActivity;
import onboarding.OnboardingPage;
import onboarding.WelcomeOnboardingPage;

import i7.m_2;

import java.util.List;

public final class CompressImageOnboardingActivity extends OnboardingActivity {
    public final Class mainActivityClass = MainActivity.class;
    public final List onboardingPages = m_2.H(new OnboardingPage[]{new WelcomeOnboardingPage(), new FeatureOnboardingPage(2131165322, 2131820972, 2131820971), new FeatureOnboardingPage(2131165352, 2131820701, 2131820704), new FeatureOnboardingPage(2131165479, 2131820828, 2131820829), FinalOnboardingPage.INSTANCE});
}
