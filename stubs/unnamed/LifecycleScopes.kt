// Stand-in for androidx.lifecycle's lifecycleScope (LifecycleCoroutineScope as ContextHolder and LifecycleScope) and viewModelScope under other names.
package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

// Cancelled when its lifecycle is destroyed.
open class ContextHolder(@JvmField val lifecycle: LifecycleHost) : CoroutineScope, LifecycleEventObserver {
    override val coroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    init {
        if (lifecycle.currentState == LifecycleState.DESTROYED) coroutineContext.cancel() else lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwnerImpl, event: LifecycleHost.Event) {
        if (lifecycle.currentState <= LifecycleState.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

class LifecycleScope(lifecycle: LifecycleHost) : ContextHolder(lifecycle)

object LifecycleScopes {
    @JvmStatic
    fun of(owner: LifecycleOwnerImpl): LifecycleScope = owner.lifecycle.let { lifecycle ->
        synchronized(lifecycle) { lifecycle.scope ?: LifecycleScope(lifecycle).also { lifecycle.scope = it } }
    }
}

object RandomUtils {
    /** An item (StateLambda state 1): an empty box where only drawing would show its state. */
    @JvmStatic
    fun show(flag: Boolean, state: ItemState?, modifier: Any?, style: ItemStyle?, first: ItemCallback?, second: ItemCallback?, composer: Composer, changed: Int) {
        Ui.box(composer, modifier) {}
    }

    @JvmStatic
    fun nextInt(range: IntRange): Int = kotlin.random.Random.Default.nextInt(range.first, range.last + 1)

    @JvmStatic
    fun scopeOf(owner: LifecycleOwnerImpl): ContextHolder = LifecycleScopes.of(owner)

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwnerImpl): ContextHolder = LifecycleScopes.of(owner)

    /** TextRange(start, end), packed. */
    @JvmStatic
    fun pack(start: Int, end: Int): Long = RangeUtils.textRange(start, end)

    /** Two floats packed in one long, as Compose packs sizes and offsets. */
    @JvmStatic
    fun pack(first: Float, second: Float): Long = (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
}

object ScopeExtensions {
    // WindowInsetsSides Horizontal | Top, the sides a window-insets padding keeps by default here.
    const val DEFAULT_SIDES = 0xf or 0x10

    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object ViewModelScopes {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

object vn0 {
    @JvmStatic
    fun w(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    // A composable icon (ProgressPanel's button); its art is missing, so a framework placeholder shows.
    @JvmField
    val C = jb0(0, false, { composer: Composer, _: Int -> Ui.image(composer, android.R.drawable.ic_menu_more, null, null) })
}
