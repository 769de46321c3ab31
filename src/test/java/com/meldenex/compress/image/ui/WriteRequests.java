package com.meldenex.compress.image.ui;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.Collection;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

/** The host's part that Robolectric's media provider lacks: MediaStore.createWriteRequest's system confirmation, as an activity to start for a result. */
@Implements(MediaStore.class)
public class WriteRequests extends ShadowMediaStore {
    @Implementation(minSdk = 30)
    protected static PendingIntent createWriteRequest(ContentResolver resolver, Collection<Uri> uris) {
        return PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("android.provider.action.REQUEST_WRITE").putParcelableArrayListExtra("uris", new java.util.ArrayList<>(uris)), PendingIntent.FLAG_IMMUTABLE);
    }
}
