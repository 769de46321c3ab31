package com.meldenex.compress.image.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.meldenex.compress.image.start.Device
import com.meldenex.compress.image.start.DeviceRunner
import com.meldenex.compress.image.start.DeviceShadows
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The compression job as the start runs it: the app's Application, its activities, and the work service started by its intent and bound. */
@RunWith(DeviceRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DeviceShadows.Services::class, DeviceShadows.RunningServices::class, DeviceShadows.MediaRequests::class, DeviceShadows.Notifications::class])
class CompressFromStartTest {
    @Test
    fun saveRunsTheBatchInTheStartedServiceThroughToTheResults() {
        val app = RuntimeEnvironment.getApplication()
        // Two JPEGs in the cache folder, 1200x900 and 800x600, shared as files.
        val images = listOf(1200 to 900, 800 to 600).map { (w, h) ->
            File(app.cacheDir, "$w.jpg").apply { outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        }
        val screens = ByteArrayOutputStream()
        Device(PrintStream(screens)).run {
            launch()
            // The sizes checked below are half of each picture: 1200x900 becomes 600x450, and
            // 800x600 becomes 400x300.
            run(StringReader("tap Get started\nshare ${images.joinToString(" ")}\ntap Manual\ntype 1 50\ntap Save\nquit\n"))
        }

        // Only what was shown after the last Save is checked for the results and the service.
        val results = screens.toString().substringAfterLast("> tap Save")
        assertTrue(screens.toString(), results.contains("== ImageOperationResultsActivityImpl =="))
        // Handed over, the batch's service has stopped: the app no longer goes back to the processing screen.
        assertFalse(results, results.contains("service running"))
        assertTrue(screens.toString().contains("2 files saved, 0 skipped"))
        // Saved images are read back through MediaStore by their relative path; _data gives a file
        // to decode.
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_data"), "relative_path = ?", arrayOf("Pictures/Compress Image"), null)!!.use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        // Decodes bounds only, no pixels.
        val sizes = saved.map { BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(it, this) }.let { o -> o.outWidth to o.outHeight } }
        // Compared as sets, so the order of saving does not matter.
        assertEquals(setOf(600 to 450, 400 to 300), sizes.toSet())
    }
}
