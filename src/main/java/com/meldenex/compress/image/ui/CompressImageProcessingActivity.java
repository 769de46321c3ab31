/*
 * Configures the image-processing screen only through final fields set in the constructor. These
 * cover the ads flag, ad unit IDs, the app name and processing text resources, and the shared
 * extras list. They also name the classes of the foreground work service, the results screen and
 * the permission screen. No methods are defined here.
 */
package com.meldenex.compress.image.ui;

import com.meldenex.compress.image.work.CompressImageWorkForegroundService;

import java.util.ArrayList;

import unnamed.AppExtras;
import unnamed.CompressImageBaseActivity;

public final class CompressImageProcessingActivity extends CompressImageBaseActivity {
    public final int appNameRes;
    public final ArrayList extras;
    public final String interstitialAdUnitId;
    public final Class permissionActivityClass;
    public final String rewardedAdUnitId;
    public final Class foregroundServiceClass;
    public final int processingTextRes;
    public final boolean showAds;
    public final Class resultsActivityClass;

    public CompressImageProcessingActivity() {
        this.showAds = true;
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.interstitialAdUnitId = "YOUR_AD_UNIT_ID_1";
        this.rewardedAdUnitId = "YOUR_AD_UNIT_ID_2";
        // These three fields link this screen by class to the work service and to the screens that
        // follow it.
        this.foregroundServiceClass = CompressImageWorkForegroundService.class;
        this.resultsActivityClass = ImageOperationResultsActivityImpl.class;
        this.permissionActivityClass = CompressImagePermissionActivity.class;
        this.extras = AppExtras.LIST;
        this.processingTextRes = com.meldenex.compress.image.R.string.processing;
    }
}
