package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** Where a compressed image is written (a new picture of [store] named [fileName] in [album]), and in which format. */
class CompressionTarget(@JvmField val store: TaggedHolder, @JvmField val format: OutputFormat, @JvmField val fileName: String?, @JvmField val album: String?)

/** What ImageLoadContinuation's case 0 compresses with: the target, the caller's transforms, the mode and whether to decode at the source's size. */
class PreferenceSource(
    @JvmField val target: CompressionTarget,
    @JvmField val transforms: List<Any?>,
    @JvmField val mode: Any,
    @JvmField val resizeToSource: Boolean,
)

/** A fixed quality, kept at the image's size. */
class PresetCompression(@JvmField val quality: Int) : CompressionAlgorithm("preset")

object CompressionPresets {
    /**
     * Keeps the quality at scale 1.0, so the image keeps its size.
     */
    @JvmStatic fun paramsFor(preset: PresetCompression): CompressionParams = ScaleParams(preset.quality, 1.0)
}

/** The parameters are searched for, in [scopeContext], so that the output fits in [targetSize]. */
class DeferredCompression(@JvmField val scopeContext: CoroutineContext, @JvmField val targetSize: FileSize)

/** The file-size search: each try encodes the decoded image at a quality and scale and measures the output. */
class CompressionParamsBlock(
    private val source: PreferenceSource,
    private val context: Context,
    private val image: ImageSource,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    /**
     * A suspend lambda, so invoke can start the search with the completion it is handed.
     */
    private val body: suspend () -> Any? = { search() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? = (body as Function1<Any?, Any?>).invoke(completion)

    private suspend fun search(): Outcome {
        // Decoded once at the default size with no transforms; every try reuses this bitmap.
        val loaded = loadBitmap(context, image, SharedInstances.defaultSizeResolver, emptyList(), true)
        // A failed decode is returned as is, and the search ends before any try.
        val bitmap = loaded.getOrNull() as Bitmap? ?: return loaded
        // Each try runs the pipeline again on the decoded image with its quality and scale, and measures the discarded output.
        val options = ProcessingOptions(source.target.format, source.transforms, HandlingMode.Discard, ScaleParams(100, 1.0), false)
        val trial = ProgressUpdateCoroutine(options, context, ProcessingSession(bitmap))
        val step = CompressStep { quality, scalePercent -> trial(quality, scalePercent) as CompressResult }
        // A mode other than DeferredCompression makes the cast throw; any result besides success
        // or failure is raised as cancellation.
        return when (val found = compressImageToSize((source.mode as DeferredCompression).targetSize, step)) {
            is CompressSuccess -> OutcomeSuccess(found.value)
            is CompressFailed -> OutcomeFailure(found.message, found.cause)
            else -> throw CancellationException()
        }
    }
}

/**
 * Scale 1.0 returns the same bitmap, not a copy. Sides are truncated but never below 1 pixel: 101
 * × 0.5 gives 50, 1 × 0.1 gives 1.
 */
fun scaled(bitmap: Bitmap, scale: Double): Bitmap =
    if (scale == 1.0) bitmap
    else Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)

/** Decodes [image] near the resolver's size (its own size when none), then applies the scale and resize transforms in order. */
suspend fun loadBitmap(context: Context, image: MediaSource, resolver: SizeResolver, transforms: List<Any?>, @Suppress("UNUSED_PARAMETER") allowInexact: Boolean): LoadResult =
    try {
        val options = BitmapFactory.Options()
        val size = resolver.size
        // With no size, the image is decoded at full resolution.
        if (size != null) {
            options.inJustDecodeBounds = true
            // The bounds pass uses up its stream, so the real decode opens a new one.
            context.contentResolver.openInputStream(image.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            var sample = 1
            // Doubles while the halved image still covers the target on both sides: 4000x3000 for
            // 1000x1000 stops at 2 (2000x1500), since 4 would give height 750.
            while (options.outWidth / (sample * 2) >= size.width.px && options.outHeight / (sample * 2) >= size.height.px) sample *= 2
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
        }
        // A stream that can't be opened or decoded gives null, hence a LoadError.
        val decoded = context.contentResolver.openInputStream(image.uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        if (decoded == null) {
            LoadError("Can't decode image.", null)
        } else {
            var bitmap: Bitmap = decoded
            for (transform in transforms) {
                // Transforms apply in list order; unknown ones leave the bitmap unchanged.
                bitmap = when (transform) {
                    is ScaleTransform -> scaled(bitmap, transform.scale)
                    is ResizeTransform -> {
                        // The scale that fits the image inside the box: 2000x1000 into 500x500
                        // gives 0.25.
                        val fit = minOf(transform.size.width.px.toDouble() / bitmap.width, transform.size.height.px.toDouble() / bitmap.height)
                        // With aspect kept, the image only shrinks (fit capped at 1.0); otherwise
                        // it is stretched to the exact box.
                        if (transform.keepAspectRatio) scaled(bitmap, minOf(fit, 1.0))
                        else Bitmap.createScaledBitmap(bitmap, transform.size.width.px, transform.size.height.px, true)
                    }
                    else -> bitmap
                }
            }
            LoadSuccess(bitmap)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation isn't turned into a LoadError.
        throw e
    } catch (e: Exception) {
        LoadError(e.message ?: "Can't load image.", e)
    }

/** MutatorMutex's state as ImageLoadContinuation's case 2 reads it. */
class MutationGuard {
    /**
     * Null while no mutation holds the guard.
     */
    @JvmField val currentMutator = AtomicReference<MutationEntry?>(null)
    @JvmField val mutex = GuardMutex()
}

class MutationEntry(@JvmField val job: Job)

/** A Mutex whose lock the decompiled code calls with its continuation by hand. */
class GuardMutex : Mutex by Mutex() {
    @Suppress("UNCHECKED_CAST")
    fun lock(completion: Continuation<Any?>): Any? = (lockStep as Function2<Any?, Any?, Any?>).invoke(this, completion)

    private companion object {
        val lockStep: suspend (GuardMutex) -> Unit = { it.lock(null) }
    }
}

/** DataStore's migration from SharedPreferences, as ImageLoadContinuation's case 1 runs it. */
class SharedPrefsMigration(
    @JvmField val sharedPrefs: Lazy<SharedPreferences>,
    @JvmField val keys: Set<String>?,
    @JvmField val migration: PrefsMigration,
) {
    /** Runs only while the preferences still hold one of its keys (any key when none are given). */
    @Suppress("UNUSED_PARAMETER")
    fun shouldMigrate(data: Any?, completion: Continuation<Any?>): Any? {
        // The first read creates the lazy preferences.
        val all = sharedPrefs.value.all
        // With no keys, any stored preference triggers migration; an empty key set never does.
        return if (keys == null) all.isNotEmpty() else keys.any(all::containsKey)
    }
}

fun interface PrefsMigration {
    fun migrate(view: SharedPrefsView, data: Any?, completion: Continuation<Any?>): Any?
}

class SharedPrefsView(@JvmField val prefs: SharedPreferences, @JvmField val keys: Set<String>?)

/** A finished migration's clean-up: its keys (all, when none are given) are removed from the preferences. */
class MigrationCleanupBlock(
    private val migration: SharedPrefsMigration,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : Function1<Any?, Any?> {
    override fun invoke(completion: Any?): Any? {
        val editor = migration.sharedPrefs.value.edit()
        // A null key set clears every preference; an empty set removes nothing.
        migration.keys?.forEach(editor::remove) ?: editor.clear()
        // commit writes synchronously, so the keys are gone before this returns.
        editor.commit()
        return UnitValue.INSTANCE
    }
}
