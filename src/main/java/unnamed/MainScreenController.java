package unnamed;

import android.content.Intent;

import com.meldenex.compress.image.ui.MainActivity;

/** The main screen's action: pick images, which go on to the compression screen when the picker returns. */
public final class MainScreenController {
    public final MainActivity activity;

    public MainScreenController(MainActivity activity) {
        this.activity = activity;
    }

    public void selectImages() {
        // OPENABLE limits the picker to images that can be opened as streams, and several may be
        // picked at once.
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Null options means the launch has no extra activity options.
        activity.permissionLauncher.launch(picker, null);
    }
}
