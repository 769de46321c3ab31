@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// kotlinx suspend members as the decompiled code calls them, with the continuation passed by hand:
// each runs a suspend lambda with that continuation as its completion, so it suspends and resumes.

private val emitStep: suspend (FlowCollector<Any?>, Any?) -> Unit = { collector, value -> collector.emit(value) }
private val collectStep: suspend (Flow<Any?>, FlowCollector<Any?>) -> Unit = { flow, collector -> flow.collect(collector) }
private val joinStep: suspend (Job) -> Unit = { it.join() }
private val awaitStep: suspend (Deferred<Any?>) -> Any? = { it.await() }

/**
 * A suspend lambda of n arguments is also a plain function of n+1, the last being the
 * continuation. The cast reaches that form.
 */
fun FlowCollector<*>.emit(value: Any?, completion: Continuation<*>): Any? =
    (emitStep as Function3<Any?, Any?, Any?, Any?>).invoke(this, value, completion)

/**
 * Returns COROUTINE_SUSPENDED when the work suspends, and the outcome then reaches completion.
 * Otherwise it returns the outcome directly.
 */
fun Flow<*>.collect(collector: FlowCollector<*>, completion: Continuation<*>): Any? =
    (collectStep as Function3<Any?, Any?, Any?, Any?>).invoke(this, collector, completion)

fun Job.join(completion: Continuation<*>): Any? = (joinStep as Function2<Any?, Any?, Any?>).invoke(this, completion)

/**
 * Gives the awaited value at once if ready. A failed Deferred throws here or delivers the failure
 * to completion.
 */
fun Deferred<*>.await(completion: Continuation<*>): Any? = (awaitStep as Function2<Any?, Any?, Any?>).invoke(this, completion)
