package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.meldenex.compress.image.ui.CompressImagePermissionActivity;

/** The activities' result callbacks, chosen by kind. */
public final class ResultHandler implements ActivityResultCallback<Object> {
    public final Object target;
    public final byte kind;

    public ResultHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 17: {
                // Back from the settings: once the permission is granted, the screen has done its job.
                CompressImagePermissionActivity activity = (CompressImagePermissionActivity) target;
                if (activity.permissionsList.isGranted(activity)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown result kind " + kind);
        }
    }
}
