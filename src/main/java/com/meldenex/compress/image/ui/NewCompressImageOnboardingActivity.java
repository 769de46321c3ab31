/*
 * Supplies fixed onboarding content for a Compose-rendered screen: icon, name and description
 * resources, a two-item feature list, a rating with eight reviews, and MainActivity as the
 * destination class. Content looks up the name and description strings through the composer and
 * passes them, with the icon, features, rating and continue callback, to OnboardingScreen.show.
 * The overridden getters only return the matching fields.
 */
package com.meldenex.compress.image.ui;

import com.google.android.gms.internal.measurement.a5_2;
import com.meldenex.compress.image.R;

import java.util.ArrayList;
import java.util.List;

import reviews.ReviewDefaults;

import resources.StringResources;

import composition.ComposeContext;

import onboarding.OnboardingScreen;
import onboarding.Rating;
import onboarding.Review;
import onboarding.Feature;
import onboarding.BaseComposeOnboardingActivity;

import functions.OnContinue;

public final class NewCompressImageOnboardingActivity extends BaseComposeOnboardingActivity {
    public final Class<?> mainActivity = MainActivity.class;
    public final int appIconRes = R.mipmap.ic_launcher;
    public final int appNameRes = R.string.app_name;
    public final int appDescriptionRes = R.string.app_description;
    /**
     * Holds the same list object as ReviewDefaults.REVIEWS, so getReviews returns that shared
     * default list, not the reviews held in rating.
     */
    public final ArrayList<Review> reviews = ReviewDefaults.REVIEWS;

    @Override
    public final Class<?> getMainActivity() {
        return mainActivity;
    }

    @Override
    public final int getAppNameRes() {
        return appNameRes;
    }

    @Override
    public final List<Review> getReviews() {
        return reviews;
    }

    /**
     * Built from the number 54_000 and eight Review entries that all pass 5 as their last
     * argument; this object, not the reviews field, is what Content hands to show().
     */
    public final Rating rating = new Rating(
            54_000,
            a5_2.O(new Review[]{
                    new Review("Alex", R.string.review_eric_dergan, 5),
                    new Review("Blake", R.string.review_direct_doggo, 5),
                    new Review("Casey", R.string.review_raj_sa, 5),
                    new Review("Drew", R.string.review_sara_d, 5),
                    new Review("Emery", R.string.review_sumiyyah, 5),
                    new Review("Finley", R.string.review_robbie_mcd, 5),
                    new Review("Gray", R.string.review_john_herro, 5),
                    new Review("Harper", R.string.review_dave_allen, 5)
            })
    );

    public final List<Feature> features = a5_2.O(new Feature[]{
            new Feature(R.string.supports_batch_processing, R.drawable.image_multiple_outline_24),
            new Feature(R.string.works_completely_offline, R.drawable.cloud_off_outline)
    });

    @Override
    public final void Content(OnContinue onContinue, ComposeContext composer, int $changed) {
        // Opens a group that endGroup closes; the string lookups and the show() call stay between
        // the two.
        composer.startGroup(-1991126611);
        String appName = StringResources.stringResource(appNameRes, composer);
        String appDescription = StringResources.stringResource(appDescriptionRes, composer);
        // Moves onContinue's change flags to its parameter slot in show().
        OnboardingScreen.show(appIconRes, appName, appDescription, features, rating, onContinue, composer, $changed << 15 & 458752);
        composer.endGroup(false);
    }
}
