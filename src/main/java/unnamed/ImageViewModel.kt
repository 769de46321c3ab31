package unnamed

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.FileNotFoundException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** The compress screen's state: the images taken from the intent and the settings of each mode. */
class ImageViewModel(private val application: Application) : ViewModel() {
    @JvmField val images = LiveState<List<ImageItem>>(emptyList())
    /**
     * The same object as images: updating one updates the other.
     */
    @JvmField val selection = images
    @JvmField val loadingState = LiveState<LoadingState>(Idle)
    @JvmField val selectedImage = LiveState<ImageItem?>(null)
    @JvmField val previews = LiveState<List<Any?>>(emptyList())
    @JvmField val previewCache = PreviewCache()
    /**
     * presets[1] is the 70 percent choice.
     */
    @JvmField val quickSettings = LiveState(presets[1])
    @JvmField val fileSizeSettings = LiveState(FileSizeSettings(500))
    @JvmField val manualSettings = LiveState(ManualSettings(100, 80))
    /**
     * Takes the quick settings' value at construction; later quick edits reach it only through
     * update.
     */
    @JvmField val currentSettings = LiveState<CompressionSettings>(quickSettings.current)
    @JvmField val manualSettingsValid = LiveState(true)
    // What the screen sends: the settings to make current.
    @JvmField val actions = ValueSink { update(it as CompressionSettings) }
    private var job: Job? = null

    fun cancelJob(cause: CancellationException?) {
        job?.cancel(cause)
        job = null
    }

    /** Keeps edited settings for their mode and makes them the current ones. */
    fun update(settings: CompressionSettings) {
        // Other settings types keep no per-mode copy but still become current.
        when (settings) {
            is QuickSettings -> quickSettings.update(settings)
            is FileSizeSettings -> fileSizeSettings.update(settings)
            is ManualSettings -> {
                manualSettings.update(settings)
                manualSettingsValid.update(settings.valid)
            }
        }
        // Last, so a listener on currentSettings finds the mode's own state already updated.
        currentSettings.update(settings)
    }

    /**
     * Kilobytes are 1024 bytes (500 gives 512000); manual scale is a percent, so 80 gives 0.8.
     */
    fun createSink(settings: CompressionSettings, @Suppress("UNUSED_PARAMETER") extra: Any?) = ImageSink(
        when (settings) {
            is QuickSettings -> QuickCompression(settings.percentage)
            is FileSizeSettings -> FileSizeCompression(FileSize(settings.kilobytes * 1024))
            is ManualSettings -> ManualCompression(settings.scale / 100.0, settings.quality)
        },
    )

    /** Reads each uri's bounds and name off the main thread, counting the loaded ones as it goes. */
    suspend fun load(uris: List<Uri>) {
        val items = ArrayList<ImageItem>()
        // The total is fixed up front; failed uris still count, since read returns a FailedImage
        // for load errors.
        loadingState.update(Loading(0, uris.size))
        for (uri in uris) {
            // Decoding and queries run on the IO dispatcher; the state updates stay on the
            // caller's context.
            items += withContext(Dispatchers.IO) { read(uri) }
            loadingState.update(Loading(items.size, uris.size))
        }
        // The list is published once, after every uri has been read.
        images.update(items)
        // Selects an image only when exactly one was loaded; otherwise null.
        selectedImage.update(items.singleOrNull())
        loadingState.update(Idle)
    }

    private suspend fun read(uri: Uri): ImageItem = try {
        val resolver = application.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use { BitmapFactory.decodeStream(it, null, bounds) }
        // Bounds that aren't positive mean the decoder didn't recognize the stream.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            FailedImage(uri, MediaLoadError.UNRECOGNIZED_FORMAT)
        } else {
            val info = MediaImageImporter().queryNameAndSize(TaggedHolder(resolver, AdController.DEFAULT), uri, AdController.KIND_5)
            // The name falls back to the last path segment, then the whole uri; an unknown size is
            // -1.
            LoadedImage(uri, info.name ?: uri.lastPathSegment ?: uri.toString(), info.size ?: -1L, bounds.outWidth, bounds.outHeight, bounds.outMimeType)
        }
    } catch (e: FileNotFoundException) {
        // A missing file and a denied permission both read as inaccessible.
        FailedImage(uri, MediaLoadError.INACCESSIBLE)
    } catch (e: SecurityException) {
        FailedImage(uri, MediaLoadError.INACCESSIBLE)
    } catch (e: Exception) {
        FailedImage(uri, MediaLoadError.UNKNOWN)
    }

    companion object Defaults {
        @JvmField val Companion = ImageViewModelCompanion()

        /** The quick mode's choices, in percent. */
        @JvmField val presets = listOf(90, 70, 50, 30).map(::QuickSettings)
    }
}

class ImageViewModelCompanion

/** Loads the shared or viewed images into the view model. */
class ViewModelTask(private val viewModel: ImageViewModel, private val uris: List<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, @Suppress("UNUSED_PARAMETER") kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Entries that aren't Uris are dropped without notice.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load(uris.filterIsInstance<Uri>())
}

/** The app-wide state the compress screen follows: the theme of its system bars. */
class AppStateViewModel : ViewModel() {
    @JvmField val themeMode = MutableStateFlow(ThemeDefaults.MODE)
}

/** Whether the compress screen's features may be used. */
class FeatureAccessViewModel : ViewModel() {
    @JvmField val accessState = ObservableValue(true)
}

/** The factory producer of the compress screen's image view model. */
class InitializerLambda(@Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns an ImageViewModel whatever class is asked for; without APPLICATION_KEY in extras,
     * the cast throws.
     */
    override fun invoke() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) = ImageViewModel(extras.map[CreationExtras.APPLICATION_KEY] as Application) as T
    }
}

/** The factory producer of the app state view model. */
class PresetLambda(@Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<ViewModelProvider.Factory> {
    /**
     * Returns an AppStateViewModel whatever class is asked for.
     */
    override fun invoke() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) = AppStateViewModel() as T
    }
}
