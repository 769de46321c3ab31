// Stands in for the library pieces that LambdaDispatcher's merged lambdas name: Animatable's frame (AnimationScope, AnimationState), the text input service's session start, a duration picker's entry, InfiniteTransition's frame clock and animations, a lazy layout's measured items, a codec's options, a scroll's consumer and stop condition, and a ComposeView held in a container.
package unnamed

import android.view.View
import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicReference

/** AnimationState: the value the animation holds. */
class FormField(@JvmField val valueState: MutableValue)

/** AnimationScope: this frame's value; cancel stops the animation. */
class ValueScope(@JvmField val currentValue: ObservableState) {
    @JvmField var running = true

    fun cancel() {
        running = false
    }
}

/** The text input service (TextInputService): the platform's binder and the session open now. */
class Registry(@JvmField val binder: Binder) {
    @JvmField val activeSubscription = AtomicReference<Subscription?>(null)

    /** Starts a text field's input session with its value and options (ConcurrentStateCollector kind 1). */
    fun register(field: Transformer, value: Any?, options: Executor2, offsetMapping: Any?) {
        binder.bind(value as? Scheduler2, options, field.handler, field.secondarySource)
        val subscription = Subscription(this, binder)
        activeSubscription.set(subscription)
        field.subscription = subscription
    }
}

/** Ends a text field's input session. */
fun unregister(field: Transformer) {
    val subscription = field.subscription ?: return
    (subscription.service as? Registry)?.activeSubscription?.compareAndSet(subscription, null)
    field.subscription = null
}

/** PlatformTextInputService: no keyboard session is started here. */
open class Binder {
    /**
     * Starts no session and shows no keyboard, unlike the platform text input service.
     */
    open fun bind(value: Scheduler2?, options: Executor2?, onEditCommand: Any?, onImeAction: Source?) {}
}

/** TextFieldValue and ImeOptions of the session. */
class Scheduler2
class Executor2

/** The session's edit-command and IME-action callbacks. */
class Source

/** A text field's input session owner: the edit processor, its callbacks and the session once started. */
class Transformer(@JvmField val handler: TaggedHolder?, @JvmField val primarySource: Source?, @JvmField val secondarySource: Source?) {
    @JvmField var subscription: Subscription? = null
    @JvmField var enabled = true

    fun isEnabled() = enabled

    fun isReady() = enabled
}

/** The effect's result: kind 1 disposes nothing. */
class EffectResult(@Suppress("UNUSED_PARAMETER") kind: Byte) : DisposableEffectResult {
    override fun dispose() {}
}

/** A duration amount and the text it was entered as. */
class TimeSpan(@JvmField val amount: Any?)
class DurationEntry(@JvmField val text: String?, @JvmField val duration: TimeSpan?)

/** InfiniteTransition: its start time, its animations and whether any still runs. */
class Timer {
    @JvmField var startTimeNanos = Long.MIN_VALUE
    @JvmField val animations = ItemList()
    @JvmField val runningState: MutableValue = StateCell(false)
}

class ItemList {
    @JvmField var items: Array<Any?> = arrayOf()
    @JvmField var size = 0
}

/** An animation's values over time (TargetBasedAnimation): animations end at once, so each frame gives the target. */
class ItemAnimation(@JvmField val targetValue: Any?) {
    /**
     * Gives the target at every play time, unlike TargetBasedAnimation, which moves from its
     * initial value.
     */
    fun valueAt(playTimeNanos: Long): Any? = targetValue
    /**
     * Finished at any play time, unlike TargetBasedAnimation, which is finished only once its
     * duration has passed.
     */
    fun isFinishedAt(playTimeNanos: Long) = true
}

class ItemOwner {
    @JvmField val stateFlag: MutableValue = StateCell(false)
}

/** One of an InfiniteTransition's animations. */
class Item(@JvmField val owner: ItemOwner, @JvmField val animation: ItemAnimation, @JvmField val valueState: MutableValue) {
    @JvmField var restart = false
    @JvmField var finished = false
    @JvmField var startOffset = 0L
}

enum class LayoutOrientation { Horizontal, Vertical }

/** A measured line's scope: its orientation. */
class Layout2(@JvmField val orientation: LayoutOrientation)

/** Packed sizes (width high, height low) of a line's placeables. */
class Measures(private val sizes: LongArray) {
    fun count() = sizes.size
    fun sizeAt(index: Int) = sizes[index]
}

class MeasureItem(@JvmField val measures: Measures?)

/** A codec's options, set on its target. */
class CodecOptions {
    @JvmField var encoder: Encoder? = null
    @JvmField var decoder: Decoder? = null
    @JvmField var config: Config? = null
    @JvmField var enabled = false
}

class Decoder
class Config

class Target {
    @JvmField var options: CodecOptions? = null
}

/** Kind 9: disposing clears the target's options. */
class Handle(private val target: Target, @Suppress("UNUSED_PARAMETER") kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        target.options = null
    }
}

/** A scroll's consumer: returns how much of the delta it used. */
fun interface Easing {
    fun consume(spec: Spring?, delta: Float): Float

    fun applyDelta(spec: Spring?, delta: Float) = consume(spec, delta)

    companion object {
        /** Waits for the scroll to settle: nothing moves it here, so it has settled and no further step is needed. */
        @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
        suspend fun awaitSettle(consumer: Easing, drag: Holder, target: Counter, logic: Any?, animation: Holder, timeoutMillis: Long) = false
    }
}

interface StopCondition : Function1<Any?, Any?>

/** Kind 4: the content the ComposeView shows. */
class Wrapper(private val content: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        Ui.content(content, composer as Composer)
        return Unit
    }
}

/** Kind 5: disposing takes the view out of its container. */
class ViewHolder(private val container: ViewGroup, private val view: View, @Suppress("UNUSED_PARAMETER") kind: Byte) : DisposableEffectResult {
    override fun dispose() {
        container.removeView(view)
    }
}
