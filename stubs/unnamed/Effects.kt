// Stands in for Jetpack Compose's runtime: effects, remembered lambdas and states, derived state and snapshot flows.
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// The receiver of a DisposableEffect's block.
open class EffectScope

// What a DisposableEffect's block returns: its dispose() runs when the effect leaves the composition or its key changes.
interface DisposableEffectResult {
    fun dispose()
}

// Runs a suspend block (scope, continuation) in a coroutine on the main thread while it stays in the composition.
private class LaunchedEffectImpl(private val block: suspend CoroutineScope.() -> Unit) : RememberObserver {
    private var scope: CoroutineScope? = null

    override fun onRemembered() {
        // This runs on Dispatchers.Main under its own SupervisorJob, where Compose's
        // LaunchedEffect uses the composition's coroutine context.
        val s = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = s
        s.launch(block = block)
    }

    override fun onForgotten() {
        scope?.cancel()
        scope = null
    }
}

private class DisposableEffectImpl(private val effect: Any) : RememberObserver {
    private var result: Any? = null

    override fun onRemembered() {
        result = invokeBlock(effect, EffectScope())
    }

    override fun onForgotten() {
        (result as? DisposableEffectResult)?.dispose()
        result = null
    }
}

object Effects {
    // remember(keys) { make() }.
    @JvmStatic fun remember(composer: Composer, keys: Array<out Any?>, make: () -> Any?): Any? {
        var changed = false
        for (k in keys) changed = composer.changed(k) or changed
        var value = composer.rememberedValue()
        if (changed || value === EmptySlot.EMPTY) {
            value = make()
            composer.updateRememberedValue(value)
        }
        return value
    }

    @JvmStatic fun launchedEffect(block: Any, composer: Composer, key: Any?) {
        remember(composer, arrayOf(key)) {
            LaunchedEffectImpl { suspendCoroutineUninterceptedOrReturn<Any?> { invokeBlock(block, this, it) } }
        }
    }

    @JvmStatic fun launched(block: Any, composer: Composer, key: Any?) = launchedEffect(block, composer, key)

    @JvmStatic fun disposableEffect(key: Any?, effect: Any, composer: Composer) {
        remember(composer, arrayOf(key)) { DisposableEffectImpl(effect) }
    }

    @JvmStatic fun disposable(key: Any?, effect: Any, composer: Composer) = disposableEffect(key, effect, composer)

    // A state that holds initial, then each value the flow gives while it stays in the composition.
    @JvmStatic fun collectAsState(flow: Any, initial: Any?, composer: Composer): StateCell {
        val state = remember(composer, emptyArray()) { StateCell(initial) } as StateCell
        @Suppress("UNCHECKED_CAST")
        remember(composer, arrayOf(flow)) { LaunchedEffectImpl { (flow as Flow<Any?>).collect { state.setValue(it) } } }
        return state
    }

    // rememberSaveable: kept while the composition lives; made again when an input changes.
    @JvmStatic fun rememberSaveable(inputs: Array<out Any?>?, init: Any, composer: Composer): Any? =
        remember(composer, inputs ?: emptyArray()) { invokeBlock(init) }

    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): jb0 {
        val lambda = remember(composer, emptyArray()) { jb0(key, true, block) } as jb0
        lambda.block = block
        return lambda
    }
}

object ComposableBlocks {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer) = Effects.rememberComposableLambda(key, block, composer)
}

object LambdaMemo {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer) = Effects.rememberComposableLambda(key, block, composer)
}

object RuntimeHelpers {
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = Effects.rememberComposableLambda(key, block, composer)
    @JvmStatic fun currentThreadId() = Thread.currentThread().id
    @JvmStatic fun ceilToInt(value: Float) = Math.ceil(value.toDouble()).toInt()
    /** A modifier node's touch bounds in the root: nothing attaches nodes here, so they have none. */
    @JvmStatic fun touchBoundsInRoot(node: ModifierNode, useMinimumTouchTarget: Boolean, clip: Boolean) = BoundsRect(0f, 0f, 0f, 0f)
}

object SaveableState {
    @JvmStatic fun rememberSaveable(inputs: Array<out Any?>?, init: Any, composer: Composer, changed: Int) =
        Effects.rememberSaveable(inputs, init, composer)
}

object ComposeRuntimeHelpers {
    @JvmStatic fun rememberSaveable(inputs: Array<out Any?>?, saver: Any?, init: Any, composer: Composer, changed: Int) =
        Effects.rememberSaveable(inputs, init, composer)
    @JvmStatic fun supervisorJob(): Job = SupervisorJob()
}

// derivedStateOf: its value is the block's result, worked out each time it is read.
class DerivedValue(private val block: Any) : ReadableState, ValueState, ReadableValue, TrackedState {
    override fun getValue(): Any? = invokeBlock(block)
}

object DerivedValues {
    @JvmStatic fun of(block: Any) = DerivedValue(block)
}

object SnapshotUtils {
    // Counts state changes, so that a snapshot flow reads its block again after each.
    internal val changes = MutableStateFlow(0L)

    /**
     * The block is read again only when changes moves, where Compose's snapshotFlow reads it again
     * whenever a state the block read changes.
     */
    @JvmStatic fun snapshotFlow(block: Any): Flow<Any?> = changes.map { invokeBlock(block) }.distinctUntilChanged()
}
