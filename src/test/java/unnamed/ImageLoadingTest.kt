package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The compress screen's image loading: what each shared uri becomes, and the save button's settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoadingTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun eachUriBecomesALoadedOrFailedImage() {
        val png = File(app.cacheDir, "photo.png")
        // A valid 40 x 30 PNG.
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A .png name over text bytes: the format is judged by content, which gives
        // UNRECOGNIZED_FORMAT.
        val text = File(app.cacheDir, "notes.png").apply { writeText("not an image") }
        // Never created, so opening it fails with INACCESSIBLE.
        val missing = File(app.cacheDir, "gone.jpg")
        val viewModel = ImageViewModel(app)

        // Items come back in the order of the uris, which the indexes below rely on.
        runBlocking { ViewModelTask(viewModel, listOf(Uri.fromFile(png), Uri.fromFile(text), Uri.fromFile(missing)), null, 5).invoke(this) }

        val items = viewModel.images.current
        val loaded = items[0] as LoadedImage
        assertEquals(listOf(40, 30, "photo.png"), listOf(loaded.width, loaded.height, loaded.name))
        assertEquals(MediaLoadError.UNRECOGNIZED_FORMAT, (items[1] as FailedImage).cause)
        assertEquals(MediaLoadError.INACCESSIBLE, (items[2] as FailedImage).cause)
        assertTrue(viewModel.loadingState.live.value is Idle)
        assertNull("several images: none is selected alone", viewModel.selectedImage.current)
        assertEquals(loaded.uri, FileOperations.toImageSource(loaded)!!.uri)
        assertNull(FileOperations.toImageSource(items[1]))
    }

    @Test
    fun settingsGiveTheSinkAndManualValidity() {
        val viewModel = ImageViewModel(app)
        // A scale of 0 makes the manual settings invalid; 50 makes them valid.
        viewModel.update(ManualSettings(0, 80))
        assertEquals(false, viewModel.manualSettingsValid.current)
        viewModel.update(ManualSettings(50, 80))
        assertEquals(true, viewModel.manualSettingsValid.current)
        val manual = viewModel.createSink(viewModel.currentSettings.current, null).algorithm as ManualCompression
        // The percentage 50 becomes the fraction 0.5; quality passes through as 80.
        assertEquals(listOf(0.5, 80), listOf(manual.scale, manual.quality))

        viewModel.update(FileSizeSettings(200))
        // Switching back to the kept manual settings makes them current again, and the file-size
        // ones keep their 200.
        viewModel.update(viewModel.manualSettings.current)
        assertTrue(viewModel.currentSettings.current is ManualSettings)
        viewModel.update(viewModel.fileSizeSettings.current)
        val fileSize = viewModel.createSink(viewModel.currentSettings.current, null).algorithm as FileSizeCompression
        // FileSizeSettings(200) gives a target of 200 kilobytes.
        assertEquals(200L, fileSize.targetSize.kilobytes)
    }
}
