/*
 * Suspend lambda called with a Uri for ImageOperationResultsActivityImpl, with tag choosing the
 * work. Tag 0 runs ActivityTaskLambda with OperationMode.PRIMARY on the default dispatcher and
 * returns its result as it is. Tag 1 reads the Uri on WorkerDispatcher.shared through the
 * activity's asyncContentResolver and returns the unwrapped UriReadResult. invoke goes through
 * create, which copies this lambda with the same tag and stores the Uri in p0 before invokeSuspend
 * starts it.
 */
package unnamed

import android.net.Uri
import com.meldenex.compress.image.ui.ImageOperationResultsActivityImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class LoadImageUriLambda(
    val `this$0`: ImageOperationResultsActivityImpl,
    completion: Continuation<Any?>?,
    val tag: Byte
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var started = false
    var p0: Any? = null

    /**
     * Both branches do the same thing because create already keeps the tag.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val tag = this.tag
        val unit = UnitValue.INSTANCE
        val uri = p1 as Uri
        val completion = p2 as Continuation<Any?>?
        when (tag.toInt()) {
            0 -> return (create(completion, uri) as LoadImageUriLambda).invokeSuspend(unit)
            else -> return (create(completion, uri) as LoadImageUriLambda).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation<Any?>?, uri: Any?): Continuation<Any?> {
        when (tag.toInt()) {
            0 -> {
                val lambda = LoadImageUriLambda(`this$0`, completion, 0.toByte())
                lambda.p0 = uri
                return lambda
            }
            else -> {
                val lambda = LoadImageUriLambda(`this$0`, completion, 1.toByte())
                lambda.p0 = uri
                return lambda
            }
        }
    }

    override fun invokeSuspend(p1: Any?): Any? {
        val tag = this.tag
        val suspended = COROUTINE_SUSPENDED
        when (tag.toInt()) {
            0 -> {
                val uri = p0 as Uri?
                var result = p1
                val started = this.started
                if (started) {
                    if (started) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // p0 is cleared before suspending; the Uri still reaches the task through the
                    // local copy.
                    p0 = null
                    this.started = true
                    val mode = OperationMode.PRIMARY
                    result = CoroutineBuilders.withContext(
                        DispatcherHolder.defaultDispatcher,
                        ActivityTaskLambda(null, `this$0`, uri, mode, null, 9.toByte()),
                        this
                    )
                    if (result === suspended) {
                        result = suspended
                    }
                }
                // When nothing suspends, this is the task's own result, returned without
                // conversion.
                return result
            }
            else -> {
                val uri = p0 as Uri?
                var result = p1
                val started = this.started
                if (started) {
                    if (!started) {
                        ExceptionHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtils.throwOnFailure(result)
                } else {
                    ResultUtils.throwOnFailure(result)
                    val resolver = `this$0`.asyncContentResolver
                    p0 = null
                    // started is set before withContext so that a resume skips the read and goes
                    // straight to unwrapping.
                    this.started = true
                    val defaultDispatcher: CoroutineDispatcher = DispatcherHolder.defaultDispatcher
                    result = CoroutineBuilders.withContext(WorkerDispatcher.shared, ReadUriLambda(uri, resolver, null), this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Reached both on immediate completion and after a resume, so the value here must
                // be a UriReadResult in either case.
                return ResultUnwrapper.unwrap(result as UriReadResult)
            }
        }
    }
}
