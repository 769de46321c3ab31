package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import com.meldenex.compress.image.R

/** The compress screen's settings: a button per mode, then the current mode's tip and inputs. */
object CompressionScreen {
    /**
     * The array is indexed by CompressionMode ordinal, so it must keep the enum's order: quick,
     * file size, manual.
     */
    private val MODE_LABELS = intArrayOf(R.string.quick_compression, R.string.file_size_compression, R.string.manual_compression)

    @JvmStatic fun show(
        mode: CompressionMode, quick: QuickSettings?, fileSize: FileSizeSettings?, manual: ManualSettings?, presets: List<*>,
        onSettings: Any, onMode: Any, onPreset: Any, hasAccess: Boolean, showQuickTip: Boolean, showFileSizeTip: Boolean,
        showManualTip: Boolean, dismissQuickTip: Any?, dismissFileSizeTip: Any?, dismissManualTip: Any?, modifier: UiModifier?,
        composer: Composer, changed: Int, changed1: Int,
    ) {
        val context = composer.context
        Ui.linear(composer, true, modifier) {
            Ui.linear(composer, false, null) {
                for (each in CompressionMode.values()) {
                    // The current mode's button is disabled, and without access every button is.
                    Ui.button(composer, { invokeBlock(onMode, each) }, hasAccess && each != mode, null) {
                        Ui.text(composer, context.getString(MODE_LABELS[each.ordinal]), null)
                    }
                }
            }
            when (mode) {
                CompressionMode.QuickCompression -> {
                    tip(composer, showQuickTip, R.string.quick_compression_tip, dismissQuickTip)
                    Ui.linear(composer, false, null) {
                        for (preset in presets.filterIsInstance<QuickSettings>()) {
                            // A preset is marked when its percentage equals the current quick
                            // setting's. When quick is null, none is marked.
                            val mark = if (preset.percentage == quick?.percentage) "✓ " else ""
                            Ui.button(composer, { invokeBlock(onPreset, preset) }, hasAccess, null) { Ui.text(composer, "$mark${preset.percentage}%", null) }
                        }
                    }
                }
                CompressionMode.FileSizeCompression -> {
                    tip(composer, showFileSizeTip, R.string.file_size_compression_tip, dismissFileSizeTip)
                    // Zero, or no setting at all, shows an empty field rather than "0".
                    val kilobytes = fileSize?.kilobytes ?: 0
                    // Text that is not a number becomes 0 KB, which FileSizeSettings.valid
                    // rejects.
                    Ui.field(composer, if (kilobytes > 0) kilobytes.toString() else "", { text: String ->
                        invokeBlock(onSettings, FileSizeSettings(text.toLongOrNull() ?: 0))
                    }, hasAccess, null, context.getString(R.string.target_size_kb))
                }
                CompressionMode.ManualCompression -> {
                    tip(composer, showManualTip, R.string.manual_compression_tutorial, dismissManualTip)
                    val scale = manual?.scale ?: 0
                    // -1 marks a missing quality. 0 is a valid quality, so it is shown.
                    val quality = manual?.quality ?: -1
                    // Each field replaces only its own value and keeps the other as it stands.
                    // Unparsable text gives scale 0 or quality -1, and valid rejects both.
                    Ui.field(composer, if (scale > 0) scale.toString() else "", { text: String ->
                        invokeBlock(onSettings, ManualSettings(text.toIntOrNull() ?: 0, quality))
                    }, hasAccess, null, context.getString(R.string.scale_percent))
                    Ui.field(composer, if (quality >= 0) quality.toString() else "", { text: String ->
                        invokeBlock(onSettings, ManualSettings(scale, text.toIntOrNull() ?: -1))
                    }, hasAccess, null, context.getString(R.string.quality_percent))
                }
            }
        }
    }

    private fun tip(composer: Composer, shown: Boolean, text: Int, dismiss: Any?) {
        // A tip without a dismiss action is never shown, even when asked for.
        if (!shown || dismiss == null) return
        Ui.linear(composer, false, null) {
            Ui.text(composer, composer.context.getString(text), WeightModifier(1f, true))
            Ui.button(composer, dismiss, true, null) { Ui.text(composer, composer.context.getString(android.R.string.ok), null) }
        }
    }
}

/** One shown image: its picture, name and size, or the load failure. */
class ImageContent(@JvmField val item: ImageItem) {
    fun render(modifier: UiModifier?, composer: Composer, changed: Int) {
        Ui.linear(composer, true, modifier) {
            when (item) {
                is LoadedImage -> {
                    thumbnail(composer, item.uri)
                    Ui.text(composer, item.name, null)
                    // A negative size leaves the size out of the line.
                    val size = if (item.size >= 0) ", " + android.text.format.Formatter.formatShortFileSize(composer.context, item.size) else ""
                    Ui.text(composer, "${item.width} × ${item.height}$size", null)
                }
                is FailedImage -> Ui.text(composer, composer.context.getString(R.string.failed_to_load_image), null)
            }
        }
    }
}

/** A picture's thumbnail, at most 96 dp high, decoded again only for another Uri. */
fun thumbnail(composer: Composer, uri: Uri) =
    Ui.node(composer, ImageView::class.java, { ImageView(it).apply { adjustViewBounds = true; maxHeight = (96 * it.resources.displayMetrics.density).toInt() } }, null, { view ->
        if (view.tag != uri) {
            view.setImageBitmap(preview(composer.context, uri))
            view.tag = uri
        }
    })

/** The image decoded at no more than about 512 pixels a side, or null when it can't be read. */
private fun preview(context: Context, uri: Uri): Bitmap? = runCatching {
    // Any exception while reading gives null instead of a crash.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // The first pass reads only the dimensions. The stream is opened again because this decode
    // consumed it.
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sample = 1
    // The sample keeps doubling while the halved size stays at 512 or more. A 4000 px side gives
    // sample 4 (1000 px); an unread size of 0 or -1 keeps sample 1.
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 512) sample *= 2
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) }
}.getOrNull()

/** The images as a grid that scrolls, as a lazy grid does. */
object ImageGrid {
    @JvmStatic fun show(contents: List<*>, modifier: UiModifier?, composer: Composer, changed: Int) {
        Ui.scroll(composer, true, modifier) {
            // Every image is rendered at once, not on demand.
            for (content in contents) (content as ImageContent).render(null, composer, 0)
        }
    }
}

/** Records that a mode's tip was seen, in that mode's preferences. */
class PreferenceAction(private val preferences: SharedPreferences, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    override fun invoke(): Any {
        // The key is the same for every mode; only the preferences object tells the modes apart.
        preferences.edit().putBoolean("main_screen_tutorial_key", true).apply()
        return Unit
    }
}

/** onSizeChanged's callback: keeps the measured size in the state. */
class SizeCapture(private val size: TrackedState, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        (size as MutableValue).setValue(PackedSize((value as PackedValue).packed))
        return Unit
    }
}

object PermissionSets {
    /** Storage access below API 33; writing to shared storage needs its own permission below API 29. */
    @JvmField val LEGACY: Array<String> = if (Build.VERSION.SDK_INT < 29) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}

/** Runs an action once the activity holds the permissions, asking for them first when it doesn't. */
class PermissionRequester(private val activity: Activity, private val permissions: Array<String>) {
    @JvmField val launcherHolder = LauncherHolder()
    private var onGranted: Function0<*>? = null
    private var onDenied: Function0<*>? = null

    fun request(granted: Function0<*>, denied: Function0<*>) {
        // When the permissions are already held, the action runs at once and no callbacks are
        // kept.
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            granted.invoke()
            return
        }
        onGranted = granted
        onDenied = denied
        // The answer comes back through onResult with REQUEST_CODE.
        activity.requestPermissions(permissions, REQUEST_CODE)
    }

    fun onResult(requestCode: Int, results: IntArray, callback: Function1<Boolean, *>) {
        if (requestCode != REQUEST_CODE) return
        // An empty result array, as from an interrupted request, counts as denied.
        val granted = results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }
        val action = if (granted) onGranted else onDenied
        // The callbacks are cleared before running, so each runs at most once per request and a
        // stray result finds none.
        onGranted = null
        onDenied = null
        action?.invoke()
        // The callback runs after the action and gets the same outcome.
        callback.invoke(granted)
    }

    private companion object {
        /**
         * Results carrying any other code are ignored.
         */
        const val REQUEST_CODE = 4101
    }
}

/** kotlin.Result's failure, as runCatching leaves it. */
class ResultFailure(@JvmField val exception: Throwable)

/** What runs after the monetization's interstitial: leaving the screen. */
class PresentAction(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Byte) : Callback2 {
    override fun apply(value: Any?): Any {
        activity.finish()
        return Unit
    }
}
