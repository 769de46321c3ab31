package com.meldenex.compress.image.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import com.meldenex.compress.image.CompressImageApplication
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
import unnamed.FileSizeSettings
import unnamed.ImageRepository
import unnamed.ImageSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompressImageActivityTest {
    private val png by lazy { File(RuntimeEnvironment.getApplication().cacheDir, "shared.png") }

    private fun openWithSharedImage(): CompressImageActivity {
        val app = RuntimeEnvironment.getApplication()
        png.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, CompressImageActivity::class.java).setAction(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(png))
        val activity = Robolectric.buildActivity(CompressImageActivity::class.java, intent).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return activity
    }

    @Test
    fun sharedImageIsShownAndSaveHandsItsRequestToProcessing() {
        val activity = openWithSharedImage()
        val views = ArrayList<View>().also { collect(activity.window.decorView, it) }
        assertNotNull(views.find { it is TextView && it.text.toString() == "shared.png" })
        val save = views.first { it.hasOnClickListeners() && (it as? ViewGroup)?.getChildAt(0).let { c -> c is TextView && c.text.toString() == "Save" } }
        save.performClick()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(CompressImageProcessingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val requests = CompressImageBaseActivity.stateHolder.take() as List<*>
        assertEquals(Uri.fromFile(png), ((requests.single() as ImageRepository).sources.single() as ImageSource).uri)
    }

    @Test
    fun choosingAModeMakesItsSettingsCurrent() {
        val activity = openWithSharedImage()

        (Views.findText(activity.window.decorView, "File size")!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.getImageViewModel().currentSettings.current is FileSizeSettings)
    }

    @Test
    @Config(application = CompressImageApplication::class)
    fun removeAdsOffersPremiumAndThePurchaseStaysUnpaid() {
        val activity = openWithSharedImage()
        val views = ArrayList<View>().also { collect(activity.window.decorView, it) }
        (views.first { it.contentDescription == "Remove all ads" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val offer = ShadowDialog.getLatestDialog()
        (Views.findText(offer.window!!.decorView, "Go Premium")!!.parent as View).performClick()
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The billing stand-in has nothing to sell: the offer closes and premium stays off.
        assertFalse(offer.isShowing)
        assertFalse(activity.getMonetization().entitlements.isPremium())
    }

    private fun collect(view: View, out: MutableList<View>) {
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
