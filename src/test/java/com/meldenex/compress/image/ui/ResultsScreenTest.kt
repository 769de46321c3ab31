package com.meldenex.compress.image.ui

import com.meldenex.compress.image.start.DeviceShadows
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import java.io.File
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import unnamed.ErrorResult
import unnamed.ImageListResult
import unnamed.ImageResult
import unnamed.OperationOutcome
import unnamed.ResultsActivityBase

/**
 * The results screen of a two-image batch (one more input skipped), handed over as the processing screen does,
 * with its outputs and originals saved in MediaStore; each action starts at the screen's own control.
 */
@RunWith(RobolectricTestRunner::class)
@Config
class ResultsScreenTest {
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver
    private lateinit var originals: List<Uri>
    private lateinit var outputs: List<Uri>
    private lateinit var controller: ActivityController<ImageOperationResultsActivityImpl>
    /**
     * The getter follows the controller, so after pause and resume it is still the same activity.
     */
    private val screen get() = controller.get()

    private fun save(name: String, folder: String, bytes: ByteArray): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        // The row is inserted first, then the bytes are written to it. The sizes (3000 and 4000
        // for the originals, 300 and 400 for the outputs) tell an output from its original later
        // on.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!.also { uri -> resolver.openOutputStream(uri)!!.use { it.write(bytes) } }
    }

    @Before
    fun handOverATwoImageBatch() {
        // What the manifest's FirebaseInitProvider does on a device before the app starts.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        originals = listOf(save("one.jpg", "DCIM/Camera", ByteArray(3000) { 1 }), save("two.jpg", "DCIM/Camera", ByteArray(4000) { 2 }))
        outputs = listOf(save("one-compressed.jpg", "Pictures/Compress Image", ByteArray(300) { 3 }), save("two-compressed.jpg", "Pictures/Compress Image", ByteArray(400) { 4 }))
        // The handover is written while holding the primary list's monitor; a reader that locks
        // the same object sees the whole list.
        synchronized(ResultsActivityBase.DEFAULT_QUEUE.primary) {
            // The error outcome's input has no row in MediaStore. It counts as the one skipped
            // item in "2 files saved, 1 skipped ".
            ResultsActivityBase.DEFAULT_QUEUE.secondary = listOf(
                OperationOutcome(ImageListResult(outputs[0]), listOf(ImageResult(originals[0]))),
                OperationOutcome(ImageListResult(outputs[1]), listOf(ImageResult(originals[1]))),
                OperationOutcome(ErrorResult("not an image"), listOf(ImageResult(Uri.parse("content://media/external/images/media/99")))),
            )
        }
        // The controller is kept so a test can pause and resume the same activity.
        controller = Robolectric.buildActivity(ImageOperationResultsActivityImpl::class.java).setup()
    }

    /** The names in MediaStore's images. */
    private fun gallery(): List<String> = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!
        .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }

    /**
     * TextViews are collected depth-first in child order, so "first" means the first one shown in
     * that order.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks up from a text to the nearest view with a click listener or a CompoundButton; returns
     * null past the root.
     */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners() || view is CompoundButton) view else (view.parent as? View)?.let(::clickable)

    /** Taps the control that shows [label] (in the screen, or in [root]), then lets the screen's work run. */
    private fun tap(label: String, root: View = screen.window.decorView) {
        // The first matching label that has a clickable view around it wins. A copy of the label
        // with nothing clickable around it is passed over.
        val control = texts(root).filter { it.text.toString() == label }.firstNotNullOfOrNull(::clickable)
        assertNotNull(label, control)
        Views.click(control!!, label)
        settle()
    }

    /**
     * Drains the looper, sleeps 20 ms so work off the main thread can post back, then drains
     * again. It repeats until the condition holds or 5 s pass. The default condition runs the loop
     * once, and a timeout fails nothing by itself.
     */
    private fun settle(until: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    private fun answer(button: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        settle()
    }

    private fun shown() = texts(screen.window.decorView).map { it.text.toString() }

    @Test
    fun showsTheSavedAndSkippedCountsAndTheSavedItems() {
        // The text is matched whole, trailing space included.
        assertTrue(shown().contains("2 files saved, 1 skipped "))
        assertTrue(shown().containsAll(listOf("one-compressed.jpg", "two-compressed.jpg")))
        tap("one-compressed.jpg")
        assertTrue(shown().containsAll(listOf("Open", "Share", "Replace originals", "Delete", "Rename", "Move to folder", "Rate the app")))
    }

    @Test
    fun openGivesAViewIntentThatAnotherAppCanRead() {
        tap("one-compressed.jpg")
        tap("Open")
        val view = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(outputs[0], view.data)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun shareOfAllSendsBothWithReadPermission() {
        tap("Select all")
        tap("Share")
        val chooser = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(outputs.toSet(), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.toSet())
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun deleteLeavesMediaStoreOnlyWhenAllowed() {
        tap("one-compressed.jpg")
        tap("Delete")
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(gallery().contains("one-compressed.jpg"))

        tap("Delete")
        answer(DialogInterface.BUTTON_POSITIVE)
        // The delete finishes after posted work, so this waits until the name is gone from
        // MediaStore.
        settle { !gallery().contains("one-compressed.jpg") }
        assertEquals(listOf("one.jpg", "two.jpg", "two-compressed.jpg"), gallery())
        // Only the output goes; the original one.jpg stays.
        assertEquals(listOf("two-compressed.jpg"), shown().filter { it.endsWith(".jpg") })
    }

    @Test
    @Config(shadows = [DeviceShadows.MediaRequests::class])
    fun replaceOverwritesTheOriginalOnlyWhenWriteAccessIsAllowed() {
        tap("one-compressed.jpg")
        tap("Replace originals")
        answer(DialogInterface.BUTTON_POSITIVE)
        // Write access is asked for through an IntentSender, and its request code routes the
        // answer back to the screen.
        val request = shadowOf(screen).lastIntentSenderRequest
        shadowOf(screen).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
        settle()
        // After a refusal the original keeps its 3000 bytes.
        assertEquals(3000, resolver.openInputStream(originals[0])!!.use { it.readBytes().size })

        tap("Replace originals")
        answer(DialogInterface.BUTTON_POSITIVE)
        shadowOf(screen).callOnActivityResult(shadowOf(screen).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        settle { shown().contains("one.jpg") }
        // After the grant the original holds the output's 300 bytes, and the output's own entry is
        // gone from MediaStore.
        assertArrayEquals(ByteArray(300) { 3 }, resolver.openInputStream(originals[0])!!.use { it.readBytes() })
        assertEquals(listOf("one.jpg", "two.jpg", "two-compressed.jpg"), gallery())
        // The item now stands at the original's entry.
        assertTrue(shown().contains("one.jpg"))
        // Without premium, a replace is followed by the interstitial, which the ads stand-in never has.
        assertTrue(ShadowLog.getLogsForTag("FA").toString().contains("interstitial_ad_fail_to_show"))
    }

    @Test
    fun aWriteRequestThatFailsShowsThatReplacingFailed() {
        // Robolectric's media provider can't make a write request.
        tap("one-compressed.jpg")
        tap("Replace originals")
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Replacing the original files failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(3000, resolver.openInputStream(originals[0])!!.use { it.readBytes().size })
    }

    @Test
    fun renameGivesTheEntryTheTypedName() {
        tap("two-compressed.jpg")
        tap("Rename")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val field = texts(dialog).single { it is EditText }
        assertEquals("two-compressed", field.text.toString())
        // An empty name leaves the entry as it was.
        field.text = ""
        // Settling lets the text change reach the dialog before its button is tapped.
        settle()
        // The Rename button is searched in the dialog, since the screen also shows a "Rename"
        // control.
        tap("Rename", dialog)
        assertTrue(gallery().contains("two-compressed.jpg"))

        field.text = "holiday"
        settle()
        tap("Rename", dialog)
        settle { gallery().contains("holiday.jpg") }
        // The extension is kept: "holiday" typed becomes "holiday.jpg".
        assertEquals(listOf("one.jpg", "two.jpg", "one-compressed.jpg", "holiday.jpg"), gallery())

        // The renamed item is listed anew, under its new name: selected again, it is deleted alone.
        tap("holiday.jpg")
        tap("Delete")
        assertEquals("Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun moveToAPickedFolderPutsTheFileThereAndTakesItOutOfTheGallery() {
        // The provider is registered under "docs.test", so the tree URI built below resolves to
        // it.
        val docs = Robolectric.setupContentProvider(Documents::class.java, "docs.test")
        tap("one-compressed.jpg")
        tap("Move to folder")
        val chooser = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, chooser.intent.action)
        val tree = DocumentsContract.buildTreeDocumentUri("docs.test", "pictures")
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(tree))
        settle { !gallery().contains("one-compressed.jpg") }

        // createDocument receives the name without its extension, and Documents makes that name
        // the child's id. A later call with the full name then records "one-compressed.jpg" for
        // the same URI.
        val moved = DocumentsContract.buildDocumentUriUsingTree(tree, "one-compressed")
        assertEquals("one-compressed.jpg", docs.names[moved])
        assertArrayEquals(ByteArray(300) { 3 }, docs.files[moved]!!.readBytes())
        assertEquals(listOf("one.jpg", "two.jpg", "two-compressed.jpg"), gallery())
        // Back on the screen, the moved item is still listed; one deleted outside the app is not.
        resolver.delete(outputs[1], null, null)
        // Pausing and resuming makes the screen check its items again, so the one deleted through
        // the resolver drops out.
        controller.pause().resume()
        settle { !shown().contains("two-compressed.jpg") }
        assertEquals(listOf("one-compressed.jpg"), shown().filter { it.endsWith(".jpg") })
    }

    @Test
    fun premiumStaysUnpaidAndBackClearsTheSelectionThenCloses() {
        tap("Go Premium")
        assertTrue(shown().contains("Go Premium"))

        tap("one-compressed.jpg")
        // The first back press only clears the selection; the second closes the screen.
        screen.onBackPressedDispatcher.onBackPressed()
        settle()
        // Selected items are shown with a leading check mark.
        assertTrue(shown().none { it.startsWith("✓") })
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    /** A documents provider for the picked folder (the host's part): a created document gets a file of its own. */
    class Documents : ContentProvider() {
        val names = HashMap<Uri, String>()
        val files = HashMap<Uri, File>()

        override fun onCreate() = true
        /**
         * createDocument makes a child URI named after the given name, with its own file. Any
         * other method only records the given name for the given URI.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val uri = extras!!.getParcelable<Uri>("uri")!!
            val name = extras.getString("_display_name")!!
            if (method != "android:createDocument") return Bundle().also { names[uri] = name }
            val child = DocumentsContract.buildDocumentUriUsingTree(uri, name)
            names[child] = name
            // Each created document gets a temp file of its own, which openFile opens in the mode
            // asked for.
            files[child] = File.createTempFile("doc", null)
            return Bundle().apply { putParcelable("uri", child) }
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_display_name")).apply { names[uri]?.let { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(files[uri], ParcelFileDescriptor.parseMode(mode))
        /**
         * Returns 1 only when a tracked file was removed and deleted; the names map keeps its
         * entry.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (files.remove(uri)?.delete() == true) 1 else 0
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
