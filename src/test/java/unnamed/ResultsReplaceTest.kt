package unnamed

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.viewModelScope
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsReplaceTest {
    @Test
    fun replaceOverwritesTheOriginalDeletesTheCopyAndKeepsTheOriginalWhenTheCopyIsGone() {
        val dir = Files.createTempDirectory("replace").toFile()
        // The test never creates it; if it is never made, listFiles gives null, which counts as
        // none.
        val backups = File(dir, "overwrite-backups")
        fun file(name: String, text: String?) = File(dir, name).also { if (text != null) it.writeText(text) }
        val original = file("photo.jpg", "original bytes")
        val copy = file("photo-compressed.jpg", "small")
        val otherOriginal = file("other.jpg", "other original")
        val missingCopy = file("other-compressed.jpg", null)
        // Content Uris whose streams are the files.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val files = listOf(original, copy, otherOriginal, missingCopy)
        // Uri id i stands for files[i], which the step below relies on.
        val uris = files.mapIndexed { id, file ->
            Uri.parse("content://images.test/$id").also {
                // The suppliers open the file anew for each stream, so later reads see earlier
                // writes.
                shadowOf(resolver).registerInputStreamSupplier(it) { file.inputStream() }
                shadowOf(resolver).registerOutputStreamSupplier(it) { file.outputStream() }
            }
        }
        val reporter = ErrorReporter()
        val storage = TaggedHolder(resolver, reporter)
        val viewModel = SecondaryViewModel { pair ->
            val step: suspend (Uri) -> MediaResult = { uri ->
                files[uris.indexOf(uri)].let { if (it.exists()) ImageListResult(FileInfo(it.length())) else ErrorResult("no file $uri") }
            }
            withContext(Dispatchers.IO, FileBackupCoroutine(step, pair.first, pair.second, storage, reporter, backups, StreamCopier))
        }
        // Each pair is the copy first, then the original it replaces: the copy's bytes end up in
        // the original.
        val replaced = UriPair(uris[1], uris[0])
        // This copy was never written, so its original must stay as it was.
        val failed = UriPair(uris[3], uris[2])

        CoroutineLauncher.launch(viewModel.viewModelScope, null, SecondaryLoadLambda(viewModel, listOf(replaced, failed), null), 3)
        // Work runs on the IO dispatcher and reports through the main looper, so the looper is
        // idled until the replace finishes or 10 s pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.progress.current !== ReplaceFinished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertSame(ReplaceFinished, viewModel.progress.current)
        assertEquals("small", original.readText())
        // Only the copy used in the replacement is deleted.
        assertEquals(listOf(uris[1]), shadowOf(resolver).deletedUris)
        assertEquals("other original", otherOriginal.readText())
        // No backup is left after a finished replace.
        assertEquals(0, backups.listFiles()?.size ?: 0)
        val results = viewModel.replacements.current as List<*>
        assertEquals(replaced, (results[0] as ReplacedUri).entry)
        assertEquals(failed, (results[1] as FailedReplacement).entry)
    }
}
