package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx launch and withContext as the decompiled code calls them, with the continuation passed by hand. */
public class Tasks {
    /**
     * launch$default: bit 1 of mask leaves the context out, bit 2 the start; the start argument itself
     * was dropped from this form, and the one that callers give is taken to be UNDISPATCHED.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // A set bit 1 or a null context gives an empty context. A set bit 2 gives DEFAULT, else
        // UNDISPATCHED runs the block on the caller's thread until its first suspension. For
        // example, mask 3 means (EmptyCoroutineContext, DEFAULT).
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED, block);
    }

    /** launch with a block whose body is a CoroutineScope extension. */
    @SuppressWarnings("rawtypes")
    public static Job launch(CoroutineScope scope, CoroutineContext context, DispatchSuspendLambda block, int mask) {
        // Wraps block as a Function2 of scope and continuation, so the same mask rules apply.
        return launch(scope, context, (Function2) (receiver, completion) -> block.invoke((CoroutineScope) receiver, (Continuation) completion), mask);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object withContext(CoroutineContext context, Function2 block, Continuation completion) {
        // Returns COROUTINE_SUSPENDED when it suspends. The block's result then reaches
        // completion.
        return BuildersKt.withContext(context, block, completion);
    }

    /** Decodes an image for the worker (ImageWorker.kt's loadBitmap), with the continuation passed by hand. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object loadBitmap(android.content.Context context, MediaSource image, SizeResolver resolver, java.util.List transforms, boolean allowInexact, Continuation completion) {
        return ImageWorkerKt.loadBitmap(context, image, resolver, transforms, allowInexact, completion);
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        // Keys in second replace the same keys in first, e.g. a dispatcher in second wins.
        return first.plus(second);
    }

    public static LazyValue createLazy(LazyThreadSafetyMode mode, Function0<Object> initializer) {
        return LazyFactory.create(mode, initializer);
    }
}
