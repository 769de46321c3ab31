package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.meldenex.compress.image.ui.CompressImagePermissionActivity;
import com.meldenex.compress.image.ui.MainActivity;

/** The activities' result callbacks, chosen by kind. */
public final class ResultHandler implements ActivityResultCallback<Object> {
    public final Object target;
    /**
     * Selects the branch in onActivityResult. Only 14 and 17 are handled.
     */
    public final byte kind;

    public ResultHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 14: {
                // Picked images go on to the compression screen, which reads them from the clip data or the data URI.
                MainActivity activity = (MainActivity) target;
                ActivityResult picked = (ActivityResult) result;
                Intent data = picked.getData();
                // A cancelled pick, or one without data, starts nothing.
                if (picked.getResultCode() != Activity.RESULT_OK || data == null) {
                    return;
                }
                Intent intent = new Intent(activity, activity.imageActivityClass);
                // When both are present, the clip data is used and the data URI is ignored.
                if (data.getClipData() != null) {
                    intent.setClipData(data.getClipData());
                } else if (data.getData() != null) {
                    intent.setData(data.getData());
                } else {
                    // No URI at all: nothing starts.
                    return;
                }
                // Without this flag the compression screen may not be allowed to read the picked
                // content URIs.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                return;
            }
            case 17: {
                // Back from the settings: once the permission is granted, the screen has done its job.
                CompressImagePermissionActivity activity = (CompressImagePermissionActivity) target;
                // While the permission isn't granted, the screen stays open and its result is left
                // as it was.
                if (activity.permissionsList.isGranted(activity)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            default:
                // Any other kind throws, naming the kind.
                throw new IllegalArgumentException("Unknown result kind " + kind);
        }
    }
}
