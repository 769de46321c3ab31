package unnamed

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsMoveTest {
    @Test
    fun moveRepointsTheMovedItemsAndReportsTheFailedOne() = runBlocking {
        fun item(name: String) = SingleImageItem(ImageResult(Uri.parse("content://media/source/$name")), Uri.parse("content://media/out/$name"), null)
        val moved = item("a.jpg")
        val failing = item("b.jpg")
        val untouched = item("c.jpg")
        val tree = Uri.parse("content://docs/tree/pictures")
        val viewModel = ResultsViewModel { DeleteSuccess }
        viewModel.resultItems.emit(listOf(moved, failing, untouched))
        val states = mutableListOf<Any?>()
        viewModel.requestedPermissions.observable.observeForever { states += it }

        BatchLoader(viewModel, listOf(moved, failing), { source, folder ->
            if (source == moved.uri) ImageListResult(Uri.withAppendedPath(folder, "a.jpg")) else ErrorResult("cannot move $source")
        }, tree)()

        val items = viewModel.resultItems.current as List<*>
        assertEquals(Uri.withAppendedPath(tree, "a.jpg"), (items[0] as ResultItem).uri)
        assertSame(failing, items[1])
        assertSame(untouched, items[2])
        assertEquals("cannot move ${failing.uri}", states.filterIsInstance<MoveFailure>().single().message)
        assertSame(MoveNone, states.last())
    }

    /** A documents tree and the images to move, in one provider: created documents get a file each. */
    class Documents : ContentProvider() {
        val names = HashMap<Uri, String>()
        val files = HashMap<Uri, File>()

        override fun onCreate() = true
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val uri = extras!!.getParcelable<Uri>("uri")!!
            val name = extras.getString("_display_name")!!
            if (method != "android:createDocument") return Bundle().also { names[uri] = name }
            val child = DocumentsContract.buildDocumentUriUsingTree(uri, name)
            names[child] = name
            files[child] = File.createTempFile("doc", null)
            return Bundle().apply { putParcelable("uri", child) }
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_display_name")).apply { names[uri]?.let { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(files[uri], ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (files.remove(uri)?.delete() == true) 1 else 0
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun theFolderPickedForMoveGetsACopyAndTheSourceIsDeleted() {
        val docs = Robolectric.setupContentProvider(Documents::class.java, "docs.test")
        val source = Uri.parse("content://docs.test/images/a.jpg")
        docs.names[source] = "a.jpg"
        docs.files[source] = File.createTempFile("img", null).apply { writeText("image bytes") }
        val activity = Robolectric.buildActivity(ImageOperationResultsActivityImpl::class.java).setup().get()
        val viewModel = activity.resultsViewModel()
        val item = SingleImageItem(ImageResult(source), source, null)
        runBlocking { viewModel.resultItems.emit(listOf(item)) }
        viewModel.pendingUris = listOf(item)

        val tree = DocumentsContract.buildTreeDocumentUri("docs.test", "pictures")
        LaunchResultHandler(activity, 1).onActivityResult(tree)
        val deadline = System.currentTimeMillis() + 10_000
        while (((viewModel.resultItems.current as List<*>).single() as ResultItem).uri == source && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val moved = (viewModel.resultItems.current as List<*>).single() as ResultItem
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "a"), moved.uri)
        assertEquals("a.jpg", docs.names[moved.uri])
        assertEquals("image bytes", docs.files[moved.uri]!!.readText())
        assertFalse(docs.files.containsKey(source))
    }
}
