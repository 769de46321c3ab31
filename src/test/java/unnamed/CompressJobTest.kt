package unnamed

import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import com.google.firebase.FirebaseApp
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import java.io.File
import java.io.FileNotFoundException
import java.util.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The worker: a request's image is compressed with its settings into a new MediaStore entry; the service runs a batch of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** MediaStore as the worker uses it: each insert is a new file, opened by its id. */
    open class MediaFiles : ContentProvider() {
        // Entry id n is the n-th file: ids start at 1, so file() reads index n - 1.
        val files = ArrayList<File>()
        // The last is_pending each entry was updated with; null when an update carried none.
        val pending = HashMap<Uri, Int?>()

        override fun onCreate() = true
        // The _data paths given on insert, in insert order.
        val paths = ArrayList<String>()

        // The service's requests insert and update concurrently.
        @Synchronized override fun insert(uri: Uri, values: ContentValues?): Uri {
            values?.getAsString("_data")?.let(paths::add)
            // The file is added before the size is read, so the first insert returns id 1.
            return ContentUris.withAppendedId(uri, files.apply { add(File.createTempFile("media", null)) }.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        // Always reports one updated row.
        @Synchronized override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1.also { pending[uri] = values?.getAsInteger("is_pending") }
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (file(uri).delete()) 1 else 0
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null

        // An id that was never inserted throws IndexOutOfBoundsException.
        @Synchronized fun file(uri: Uri) = files[ContentUris.parseId(uri).toInt() - 1]
    }

    /** A MediaStore whose entries can't be written (a full disk). */
    class UnwritableMediaFiles : MediaFiles() {
        /**
         * Insert still succeeds, so the worker holds an entry it then cannot write.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException("No space left on device")
    }

    private fun request(algorithm: CompressionAlgorithm, id: String = "0"): ImageRepository {
        // A fixed seed gives the same image, and so the same output sizes, on every run.
        val random = Random(1)
        // Random pixels keep the JPEG size dependent on quality; the top byte is forced to 0xFF so
        // every pixel is opaque.
        val pixels = IntArray(400 * 300) { random.nextInt() or (0xFF shl 24) }
        val source = File(app.cacheDir, "photo.jpg")
        source.outputStream().use { Bitmap.createBitmap(pixels, 400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val image = ImageSource(Uri.fromFile(source), "photo.jpg", DimensionsHolder(400, 300), "image/jpeg")
        return ImageRepository(RequestId(id), listOf(image), "Compress Image", "photo.jpg", ImageSink(algorithm))
    }

    private fun compress(algorithm: CompressionAlgorithm): Pair<MediaResult, File> {
        // Registered under the authority "media", so the resolver's MediaStore calls reach this
        // provider.
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        val result = runBlocking { ContentDeleter.delete(app, TaggedHolder(app.contentResolver, null), request(algorithm)) }
        // Throws ClassCastException unless the worker returns an ImageListResult holding the
        // entry's Uri.
        return result to media.file((result as ImageListResult).value as Uri)
    }

    @Test
    fun manualSettingsScaleAndReencode() {
        // Scale 0.5 of the 400 x 300 source gives 200 x 150.
        val (_, output) = compress(ManualCompression(0.5, 50))
        val decoded = BitmapFactory.decodeFile(output.path)
        assertEquals(listOf(200, 150), listOf(decoded.width, decoded.height))
    }

    @Test
    fun theServiceCompressesABatchConcurrentlyIntoPublishedEntries() {
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        val service = Robolectric.buildService(CompressImageWorkForegroundService::class.java).create().get()
        val completed = runBlocking {
            // Three requests with ids "0", "1" and "2".
            service.processMedia((0..2).map { request(QuickCompression(60), "$it") })
            // The completion event must arrive within 5 s, or the test fails.
            withTimeout(5000) { service.scope.first { it is WorkCompleted } }
        }
        val done = (completed as WorkCompleted).results.map { it as RequestInfo }
        assertEquals((0..2).map { RequestId("$it") }.toSet(), done.map { it.id }.toSet())
        // Each entry has bytes and is published: is_pending was last set to 0.
        assertTrue(done.all { media.file(it.uri!!).length() > 0 && media.pending[it.uri] == 0 })
    }

    @Test
    fun belowApi29APictureIsSavedAsAFileUnderAFreeNameAndImported() {
        val media = Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        val request = ImageSaveRequest(bitmap, OutputFormat.JPEG, 80, null, Environment.DIRECTORY_PICTURES, "Compress Image", "photo.jpg", null)
        // Two saves under the same name; two distinct paths show the second took a free name.
        val results = runBlocking { List(2) { ImageSaver.INSTANCE.saveImage(TaggedHolder(app.contentResolver, null), request) } }
        assertTrue(results.all { it is ImageListResult })
        assertEquals(2, media.paths.toSet().size)
        assertTrue(media.paths.all { File(it).length() > 0 && File(it).parentFile!!.name == "Compress Image" })
    }

    @Test
    fun aFailedWriteDeletesItsPendingEntry() {
        FirebaseApp.initializeApp(app)
        val media = Robolectric.setupContentProvider(UnwritableMediaFiles::class.java, "media")
        val result = runBlocking { ContentDeleter.delete(app, TaggedHolder(app.contentResolver, null), request(QuickCompression(60))) }
        assertTrue(result is ErrorResult)
        // Exactly one entry was inserted, and its file was deleted after the failed write.
        assertEquals(listOf(false), media.files.map { it.exists() })
    }

    @Test
    fun aLowerQuickPercentageGivesASmallerFile() {
        val (_, low) = compress(QuickCompression(30))
        val (_, high) = compress(QuickCompression(90))
        assertTrue("${low.length()} < ${high.length()}", low.length() < high.length())
    }

    @Test
    fun fileSizeSettingsFitTheTarget() {
        val (_, output) = compress(FileSizeCompression(FileSize(30 * 1024)))
        // 30 KiB is 30720 bytes; an empty output fails too.
        assertTrue("${output.length()} bytes", output.length() in 1..30 * 1024)
    }
}
