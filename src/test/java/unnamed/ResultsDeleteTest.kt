package unnamed

import android.app.Application
import android.net.Uri
import android.os.Looper
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsDeleteTest {
    @Test
    fun deleteDropsTheDeletedItemsKeepsTheFailedOnesAndEndsDone() {
        val dir = Files.createTempDirectory("results").toFile()
        fun item(name: String, exists: Boolean) = File(dir, name).let { file ->
            if (exists) file.writeText(name)
            // The source file is never created; only the result's own file is deleted.
            SingleImageItem(ImageResult(Uri.fromFile(File(dir, "source-$name"))), Uri.fromFile(file), null)
        }
        val deleted = item("a.jpg", true)
        val missing = item("b.jpg", false)
        val untouched = item("c.jpg", true)
        // A file that doesn't exist can't be deleted, so the missing item reports a failure.
        val viewModel = ResultsViewModel { uri ->
            if (File(uri.path!!).delete()) DeleteSuccess else DeleteFailure("cannot delete $uri")
        }
        viewModel.resultItems.emit(listOf(deleted, missing, untouched))
        val states = mutableListOf<Any?>()
        // observeForever keeps every state posted, not just the last.
        viewModel.currentJobProgress.observable.observeForever { states += it }

        viewModel.applyItems(listOf(deleted, missing))
        // Deletion results are posted to the main looper; idling runs them.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(File(deleted.uri.path!!).exists())
        // The deleted item leaves the list; the failed item and the one not asked for stay, in
        // order.
        assertEquals(listOf(missing, untouched), viewModel.resultItems.current)
        assertTrue(states.any { it is DeleteFailure && it.message == "cannot delete ${missing.uri}" })
        // A failure along the way doesn't change the final state.
        assertSame(DeleteSuccess, states.last())
        assertEquals(true, viewModel.isFinished.current)
    }
}
