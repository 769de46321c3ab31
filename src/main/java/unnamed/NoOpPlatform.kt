/*
 * Serves as a shared implementation of many interfaces selected by `kind`, where most overrides do
 * nothing, return null or throw UnsupportedOperationException. The companion holds helpers that
 * build typefaces and parse file paths, and both `createPFont` overloads go through
 * `createTypeface`. `exists` keeps a cached answer about a directory's size in the fields of
 * `FileCountCheck`, guarded by its lock. Other members cap stack-trace length, test two dimensions
 * against a limit, fetch a token and an id with empty-string fallbacks, and choose the `toString`
 * text from `kind`.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.datastore.core.CorruptionException
import java.io.File

/**
 * `kind` is read only by `toString` here, where 15 selects a key-style description.
 */
class NoOpPlatform(@JvmField val kind: Byte) : dd3, mk1, e61, v24, qk0, h73, bc3, rm0, vo3, g8, m60, en0, n55, o65 {

    companion object {
        @JvmField
        var instance: NoOpPlatform? = null

        @JvmStatic
        fun createTypeface(
            variationSettings: String?,
            style: FontWeightSpec,
            pFontVariantType: Int,
        ): Typeface {
            // Shortcut: with variant 0, normal weight and no variation settings the shared default
            // typeface is returned; the check below does the same for bold.
            if (pFontVariantType == 0 && ComposeSupport.objectsEqual(style, FontWeightSpec.normal)) {
                if (variationSettings == null || variationSettings.isEmpty()) return Typeface.DEFAULT
            }
            if (pFontVariantType == 0 && ComposeSupport.objectsEqual(style, FontWeightSpec.bold)) {
                if (variationSettings == null || variationSettings.isEmpty()) return Typeface.DEFAULT_BOLD
            }
            // Any other case builds a base typeface from the settings string, or the default when
            // it is null, and then applies the weight, with italic only when the variant is 1. For
            // example, variant 1 with normal weight skips both shortcuts and yields an italic
            // default typeface.
            return Typeface.create(
                variationSettings?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT,
                style.weight,
                pFontVariantType == 1
            )
        }

        @JvmStatic
        fun pathFromString(path: String): FilePath {
            PathParser.defaultValue
            val buffer = TextBuffer()
            buffer.writeText(path)
            return PathParser.parse(buffer, false)
        }

        @JvmStatic
        fun pathFromFile(file: File): FilePath {
            FilePath.separator
            return pathFromString(file.toString())
        }
    }

    /**
     * Rejects every call with UnsupportedOperationException, and so do `unsupportedWith` and
     * `create` below.
     */
    override fun unsupportedAction() {
        throw UnsupportedOperationException()
    }

    override fun unsupportedWith(value: InputValue) {
        throw UnsupportedOperationException()
    }

    override fun noOp() {
        // NoOp
    }

    override fun label(): String? {
        return null
    }

    override fun create(first: Int, second: Int): OutputValue {
        throw UnsupportedOperationException()
    }

    /**
     * Rethrows the given corruption exception unchanged, so the failure reaches the caller without
     * recovery.
     */
    override fun apply(input: CorruptionException): Any? {
        throw input
    }

    override fun createPFont(
        style: FontWeightSpec,
        platformFontFamilyTypefaces: Int,
    ): Typeface = createTypeface(variationSettings = null, style = style, pFontVariantType = platformFontFamilyTypefaces)

    override val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * Returns its input as is, with no conversion.
     */
    override fun getSystemTime(currentTimeMs: Long): Long = currentTimeMs

    override fun get(): Any? {
        return DefaultValue.instance
    }

    override fun record(name: String?, value: Long) {
        // NoOp
    }

    override fun idle() {
        // NoOp
    }

    /**
     * `callCount++` yields the old value, so calls that see counts 0 to 29 reuse the cached flag
     * and the 31st call triggers a new listing. A directory whose `list()` returns null counts as
     * having no entries, so the flag becomes true.
     */
    override fun exists(): Boolean {
        // The directory is listed again after 30 calls or 30 seconds.
        return synchronized(FileCountCheck.lock) {
            val callCount = FileCountCheck.callCount++

            if (
                callCount >= 30
                || SystemClock.uptimeMillis() > FileCountCheck.lastCheckTime + 30000L
            ) {
                FileCountCheck.callCount = 0
                FileCountCheck.lastCheckTime = SystemClock.uptimeMillis()

                FileCountCheck.belowLimit = ((FileCountCheck.directory.list() ?: arrayOf<String>()).size < 800)
            }
            FileCountCheck.belowLimit
        }
    }

    /**
     * Arrays of at most 1024 entries are returned as the same instance. Longer ones keep the first
     * 512 and the last 512 entries; for 2000 entries, indices 0–511 and 1488–1999 are copied.
     */
    override fun truncateList(wrapped: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (wrapped.size <= 1024) {
            return wrapped
        }

        val result = arrayOfNulls<StackTraceElement>(1024)

        System.arraycopy(wrapped, 0, result, 0, 512)
        System.arraycopy(
            wrapped,
            wrapped.size - 512,
            result,
            512,
            512
        )

        return result
    }

    override fun onEvent(code: Int, value: Any?) {
        // NoOp
    }

    /**
     * A dimension that is not a FixedDimension counts as Int.MAX_VALUE, so it always exceeds 100.
     * The method returns true only when both sides exceed 100, so (150, unfixed) gives true and
     * (100, anything) gives false.
     */
    override fun exceedsLimit(pair: DimensionPair): Boolean {
        val first = pair.first
        if ((if (first is FixedDimension) first.value else Int.MAX_VALUE) > 100) {
            val second = pair.second
            if ((if (second is FixedDimension) second.value else Int.MAX_VALUE) > 100) {
                return true
            }
        }

        return false
    }

    /**
     * The token and the id are fetched in two separate try blocks, so a failed token fetch still
     * lets the id fetch run. Each failure is logged, and that field falls back to an empty string.
     */
    suspend fun getToken(firebaseApp: InstallationsApi?): InstallationInfo {
        var firebaseInstallationId = ""
        val token: String = try {
            PendingResults.await((firebaseApp as InstallationsClient).fetchAuthToken()).token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }

        try {
            val id: String? = PendingResults.await((firebaseApp as InstallationsClient).fetchId())
            if (id != null) {
                firebaseInstallationId = id
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }

        return InstallationInfo(firebaseInstallationId, token)
    }

    /**
     * The family name is passed as the settings string, so it picks the base family in
     * `createTypeface`.
     */
    override fun createPFont(
        pFontFamilyType: FontFamilyName,
        style: FontWeightSpec,
        platformFontFamilyTypefaces: Int,
    ): Typeface = createTypeface(
        style = style,
        pFontVariantType = platformFontFamilyTypefaces,
        variationSettings = pFontFamilyType.name,
    )

    override fun onScrollLimit(inputDeviceId: Int, source: Int, axis: Int, isStart: Boolean) {
        return
    }

    override fun onScrollProgress(inputDeviceId: Int, source: Int, axis: Int, deltaInPixels: Int) {
        return
    }

    /**
     * The bundle is ignored, and the only effect is a debug log message when that tag is loggable.
     */
    override fun logEvent(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Kind 15 gives a text with the hash code in hex and the simple name of ExtrasKeyType; every
     * other kind uses Object's default.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            15 -> "CreationExtras.Key@${hashCode().toString(16)}<${ExtrasKeyType::class.simpleName}>"
            else -> super.toString()
        }
    }
}
