/*
 * Configures the results screen for compressed images through final fields. These set the media
 * kind, MIME type, ad and share settings, file provider authority and a list of result checkers.
 * The constructor fills the checkers in a fixed six-slot order and leaves a slot null where the
 * device lacks that support.
 */
package com.meldenex.compress.image.ui;

import android.os.Build;

import java.util.ArrayList;

import unnamed.AppExtras;
import unnamed.CollectionUtils;
import unnamed.DefaultChecker;
import unnamed.DeviceFeatures;
import unnamed.FallbackChecker;
import unnamed.FileProviderChecker;
import unnamed.LegacyChecker;
import unnamed.MediaKind;
import unnamed.MediaStoreChecker;
import unnamed.ResultChecker;
import unnamed.ResultsActivityBase;
import unnamed.ScopedStorageChecker;

public final class ImageOperationResultsActivityImpl extends ResultsActivityBase {
    public final ArrayList checkers;
    public final int appNameRes;
    public final int iconRes;
    public final MediaKind mediaType;
    public final String interstitialAdUnitId;
    public final String rewardedAdUnitId;
    public final String fileProviderAuthority;
    public final String mimeType;
    // The share sheet's subject and text: this app gives none.
    public final String shareSubject = null;
    public final String shareText = null;
    public final ArrayList extras;
    public final String nativeAdUnitId;
    public final int notInstalledMessageRes;
    public final boolean showAds;
    public final String currentAppId = "compress_image";
    public final String sourceTag = "operation_results";

    public ImageOperationResultsActivityImpl() {

        LegacyChecker legacyChecker = LegacyChecker.INSTANCE;
        ScopedStorageChecker scopedStorageChecker = null;
        // The scoped storage checker is used only on API level 30 or higher; below that its slot
        // stays null.
        if (Build.VERSION.SDK_INT >= 30) {

            scopedStorageChecker = ScopedStorageChecker.INSTANCE;
        }

        // Likewise null when DeviceFeatures reports no media store support.
        MediaStoreChecker mediaStoreChecker = DeviceFeatures.mediaStoreSupported ? MediaStoreChecker.INSTANCE : null;

        FileProviderChecker fileProviderChecker = FileProviderChecker.INSTANCE;

        FallbackChecker fallbackChecker = FallbackChecker.INSTANCE;

        // The slot order is the checker order, whether or not a slot is null.
        ResultChecker[] checkersList = new ResultChecker[6];
        checkersList[0] = legacyChecker;
        checkersList[1] = DefaultChecker.INSTANCE;
        checkersList[2] = scopedStorageChecker;
        checkersList[3] = mediaStoreChecker;
        checkersList[4] = fileProviderChecker;
        checkersList[5] = fallbackChecker;

        this.mediaType = MediaKind.IMAGE;
        this.mimeType = "image/*";
        this.notInstalledMessageRes = com.meldenex.compress.image.R.string.gallery_app_not_installed;
        this.showAds = true;
        this.interstitialAdUnitId = "YOUR_AD_UNIT_ID_1";
        this.rewardedAdUnitId = "YOUR_AD_UNIT_ID_2";
        this.nativeAdUnitId = "YOUR_AD_UNIT_ID_3";
        this.appNameRes = com.meldenex.compress.image.R.string.app_name;
        this.iconRes = com.meldenex.compress.image.R.mipmap.ic_launcher;
        this.fileProviderAuthority = "com.example.compress.image.fileprovider";
        this.extras = AppExtras.LIST;
        // listOfNonNull gets all six slots. For example, on API 29 without media store support,
        // slots 2 and 3 are null and the other four hold the legacy, default, file provider and
        // fallback checkers.
        this.checkers = CollectionUtils.listOfNonNull(checkersList);
    }
}
