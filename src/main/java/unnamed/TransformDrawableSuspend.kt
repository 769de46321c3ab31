/*
 * Runs a drawable through a list of bitmap transformations as a resumable coroutine body. On first
 * entry it gets a Bitmap, reusing a BitmapDrawable's own bitmap when its config is in
 * BitmapConfigs.TRANSFORMABLE and redrawing it with the decode options otherwise. It then applies
 * each transformation in order, checking between steps that the job is still active. Before each
 * transformation the loop saves its state into fields, so if a transformation suspends, resumption
 * continues at the next index. The final bitmap is wrapped in a new DrawableResult that keeps the
 * input's sampling flag, data source and cache key.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

class TransformDrawableSuspend(
    val loader: ImageLoaderEngine,
    val input: DrawableResult,
    val requestOptionsSource: DecodeOptions,
    val transformations: List<BitmapTransformation>,
    val target: ImageEventListener,
    val requestData: ImageRequestData,
    completion: Continuation<Any?>?,
) : CoroutineLambda(2, completion), BinaryFunction {
    var started = false
    /**
     * Holds the value given to create; it is read back as the CoroutineScope whose job is checked
     * for cancellation.
     */
    var scope: Any? = null
    var pendingTransformations: List<BitmapTransformation>? = null
    var savedOptions: DecodeOptions? = null
    /**
     * Index of the transformation that was running when the body last suspended.
     */
    var index = 0
    var count = 0

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<Any?>, value) as TransformDrawableSuspend).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val lambda = TransformDrawableSuspend(
            loader,
            input,
            requestOptionsSource,
            transformations,
            target,
            requestData,
            completion,
        )
        lambda.scope = value
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val size: Int
        val options: DecodeOptions
        val list: List<BitmapTransformation>
        val jobScope: CoroutineScope
        var bitmap: Bitmap
        var i: Int
        if (started) {
            // On resumption, result is the bitmap that the suspended transformation produced; for
            // example, with 3 transformations suspended at index 1, the loop resumes at i = 2 and
            // runs one more.
            size = count
            val savedIndex = index
            options = savedOptions!!
            list = pendingTransformations!!
            jobScope = scope as CoroutineScope
            ResultChecks.throwOnFailure(result)
            bitmap = result as Bitmap
            JobChecks.ensureActive(jobScope.coroutineContext)
            i = savedIndex + 1
        } else {
            ResultChecks.throwOnFailure(result)
            jobScope = scope as CoroutineScope
            val drawable = input.drawable
            options = requestOptionsSource
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
                val config = bitmap.config
                // Bitmaps in a config that cannot be transformed are redrawn with the requested options.
                if (!ArrayChecks.contains(config ?: Bitmap.Config.ARGB_8888, BitmapConfigs.TRANSFORMABLE)) {
                    bitmap = DrawableConverter.toBitmap(
                        drawable,
                        options.config,
                        options.size,
                        options.scale,
                        options.allowInexactSize,
                    )
                }
            } else {
                bitmap = DrawableConverter.toBitmap(
                    drawable,
                    options.config,
                    options.size,
                    options.scale,
                    options.allowInexactSize,
                )
            }
            list = transformations
            size = list.size
            i = 0
        }
        // An empty transformation list skips the loop, and the starting bitmap is wrapped
        // unchanged.
        while (i < size) {
            val transformation = list[i]
            // All loop state is saved before the call, because a suspending transform returns
            // control here and resumption must rebuild the loop from these fields.
            scope = jobScope
            pendingTransformations = list
            savedOptions = options
            index = i
            count = size
            started = true
            val transformed: Any = transformation.transform(bitmap)
            if (transformed === COROUTINE_SUSPENDED) {
                return transformed
            }
            bitmap = transformed as Bitmap
            // Throws CancellationException if the job was cancelled, so no further transformation
            // runs.
            JobChecks.ensureActive(jobScope.coroutineContext)
            i++
        }
        // The bitmap is wrapped using the request context's resources so that the drawable gets
        // those resources' display metrics.
        val resources = requestData.context.resources
        val drawable = BitmapDrawable(resources, bitmap)
        return DrawableResult(drawable, input.isSampled, input.dataSource, input.cacheKey)
    }
}
