package unnamed

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // Every state is recorded, so the failure can be found ahead of the final one.
        viewModel.requestedPermissions.observable.observeForever { states += it }

        // Only the first item moves, into the tree under its own name; the other gets an error.
        BatchLoader(viewModel, listOf(moved, failing), { source, folder ->
            if (source == moved.uri) ImageListResult(Uri.withAppendedPath(folder, "a.jpg")) else ErrorResult("cannot move $source")
        }, tree)()

        val items = viewModel.resultItems.current as List<*>
        // The moved item is repointed in place, keeping the list's order.
        assertEquals(Uri.withAppendedPath(tree, "a.jpg"), (items[0] as ResultItem).uri)
        assertSame(failing, items[1])
        assertSame(untouched, items[2])
        assertEquals("cannot move ${failing.uri}", states.filterIsInstance<MoveFailure>().single().message)
        // The failure is reported once, and then the state returns to MoveNone.
        assertSame(MoveNone, states.last())
    }
}
