package com.meldenex.compress.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's manifest and resources, as aapt built them, are what Robolectric runs the app with. */
@RunWith(RobolectricTestRunner.class)
public class BuildSetupTest {

    @Test
    public void manifestLauncherAndResourcesAreFound() {
        Context context = RuntimeEnvironment.getApplication();
        // Reading a string resource fails unless the built resources are on the test classpath.
        assertEquals("Compress Image", context.getString(R.string.app_name));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity. The full class name is compared, so moving MainActivity
        // to another package fails this.
        assertEquals(1, found.size());
        assertEquals("com.meldenex.compress.image.ui.MainActivity", found.get(0).activityInfo.name);
    }
}
