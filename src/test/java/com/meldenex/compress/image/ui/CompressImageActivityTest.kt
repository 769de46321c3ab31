package com.meldenex.compress.image.ui

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meldenex.compress.image.CompressImageApplication
import com.meldenex.compress.image.R
import com.meldenex.compress.image.work.CompressImageWorkForegroundService
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.CompressImageBaseActivity
import unnamed.CompressJobTest
import unnamed.DownloadState
import unnamed.FileSizeSettings
import unnamed.ImageRepository
import unnamed.ImageSource
import unnamed.ResultsActivityBase
import unnamed.WorkCancelled

/**
 * A plain Application; only the test that names the app's own Application runs it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressImageActivityTest {
    /**
     * Lazy, because the cache folder exists only once Robolectric has made the application for the
     * test.
     */
    private val png by lazy { File(RuntimeEnvironment.getApplication().cacheDir, "shared.png") }

    /** The compress screen as another app opens it with a shared picture, or with more pictures besides it. */
    private fun openWithSharedImage(more: Int = 0): CompressImageActivity {
        val app = RuntimeEnvironment.getApplication()
        // Extra files are named more1.png to moreN.png, after shared.png.
        val files = listOf(png) + (1..more).map { File(app.cacheDir, "more$it.png") }
        // Every picture is a 640x480 PNG.
        files.forEach { file -> file.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val intent = Intent(app, CompressImageActivity::class.java).setType("image/png")
        // One picture is shared with ACTION_SEND and a single URI. More pictures use
        // ACTION_SEND_MULTIPLE with the list, shared.png first.
        if (more == 0) intent.setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png))
        else intent.setAction(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { Uri.fromFile(it) }))
        val activity = Robolectric.buildActivity(CompressImageActivity::class.java, intent).setup().get()
        // Idling is repeated with short sleeps so that work done off the main thread can post
        // back: 20 rounds of 20 ms, at least 400 ms.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return activity
    }

    @Test
    fun sharedImagesAreShownAndSaveHandsTheirRequestToProcessing() {
        // Four pictures take more than the phone-sized window: their list scrolls, and Save stays within reach.
        val activity = openWithSharedImage(3)
        assertNotNull(Views.findText(activity.window.decorView, "shared.png"))
        Views.clickButton(activity, "Save")
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(CompressImageProcessingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // One request per picture: shared.png plus 3 more gives 4, and the first holds shared.png
        // as its single source.
        val requests = CompressImageBaseActivity.stateHolder.take() as List<*>
        assertEquals(4, requests.size)
        assertEquals(Uri.fromFile(png), ((requests.first() as ImageRepository).sources.single() as ImageSource).uri)
    }

    @Test
    fun choosingAModeMakesItsSettingsCurrent() {
        val activity = openWithSharedImage()

        (Views.findText(activity.window.decorView, "File size")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.getImageViewModel().currentSettings.current is FileSizeSettings)
    }

    /** A gallery whose first write waits until the test lets it go, so that a batch is still running when it is cancelled. */
    class HeldMediaFiles : CompressJobTest.MediaFiles() {
        /**
         * Every insert waits on the latch before it writes. Once counted down, the latch stays
         * open, so only writes made before the release are held.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = super.insert(uri, values.also { held.await() })

        companion object {
            val held = CountDownLatch(1)
        }
    }

    @Test
    fun theProcessingScreenShowsTheProgressAndItsCancelStopsTheBatch() {
        val app = RuntimeEnvironment.getApplication()
        // Registered under the authority "media", so gallery writes in this test reach
        // HeldMediaFiles.
        Robolectric.setupContentProvider(HeldMediaFiles::class.java, "media")
        // The host's part of a started, bound foreground service, which plain Robolectric leaves out.
        val service = Robolectric.buildService(CompressImageWorkForegroundService::class.java).create().get()
        val component = ComponentName(app, CompressImageWorkForegroundService::class.java)
        // bindService is answered with this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent()))
        // ActivityManager reports the service as running in the foreground.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(ActivityManager.RunningServiceInfo().apply { this.service = component; foreground = true }))
        val images = listOf(1200 to 900, 800 to 600).map { (w, h) ->
            File(app.cacheDir, "$w.jpg").apply { outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        val intent = Intent(app, CompressImageActivity::class.java).setAction(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { Uri.fromFile(it) }))
        val activity = Robolectric.buildActivity(CompressImageActivity::class.java, intent).setup().get()
        idle()
        Views.clickButton(activity, "Save")
        idle()
        // Cleared so that the next started service is the one the processing screen starts on
        // create.
        shadowOf(app).clearStartedServices()
        val controller = Robolectric.buildActivity(CompressImageProcessingActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        val start = shadowOf(app).nextStartedService
        val processing = controller.start().resume().visible().get()
        idle()
        // The battery-optimization hint opens its screen.
        Views.clickButton(processing, processing.getString(R.string.battery_optimization_rationale))
        assertEquals(CompressImagePermissionActivity::class.java.name, shadowOf(processing).nextStartedActivity.component!!.className)
        // The start is delivered by hand with startId 1; the cancel's start follows with startId
        // 2.
        service.onStartCommand(start, 0, 1)
        // Waits at most 5 s for the batch to reach DownloadState.
        runBlocking { withTimeout(5000) { service.scope.first { it is DownloadState } } }
        idle()
        assertNotNull(Views.findText(processing.window.decorView, "Compressing image 1 of 2"))

        // Cleared so that the next started service is the cancel's.
        shadowOf(app).clearStartedServices()
        Views.clickButton(processing, "Cancel")
        service.onStartCommand(shadowOf(app).nextStartedService, 0, 2)
        // The held write is let go only after Cancel, so the batch is still running when it is
        // cancelled.
        HeldMediaFiles.held.countDown()
        // Idles until the screen finishes, at most 20 times.
        repeat(20) { if (!processing.isFinishing) idle() }

        // Writes under way finish (cancelling is cooperative); the batch ends cancelled and its outcomes go to the results.
        assertTrue(service.scope.value is WorkCancelled)
        assertEquals(2, (ResultsActivityBase.DEFAULT_QUEUE.poll() as List<*>).size)
        assertEquals("Cancelling…", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT))
    }

    /**
     * 20 rounds of idling with 20 ms sleeps, as when the screen opens.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * The app's own Application.
     */
    @Test
    @Config(application = CompressImageApplication::class)
    fun removeAdsOffersPremiumAndThePurchaseStaysUnpaid() {
        val activity = openWithSharedImage()
        // Matched by content description, so every view in the tree is collected.
        val views = ArrayList<View>().also { collect(activity.window.decorView, it) }
        (views.first { it.contentDescription == "Remove all ads" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog()
        (Views.findText(offer.window!!.decorView, "Go Premium")!!.parent as View).performClick()
        // Five rounds of idling, 100 ms of sleep in all, for the billing answer to post back.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The billing stand-in has nothing to sell: the offer closes and premium stays off.
        assertFalse(offer.isShowing)
        assertFalse(activity.getMonetization().entitlements.isPremium())
    }

    /**
     * Depth-first, each parent before its children.
     */
    private fun collect(view: View, out: MutableList<View>) {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
