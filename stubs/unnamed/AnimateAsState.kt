// Stands in for the obfuscated build's animate*AsState pieces (spring spec, State and MutableState, Dp, Animatable, the target channel and its effects), over the readable stand-ins: animations end at once.
package unnamed

import kotlinx.coroutines.channels.Channel

/** AnimationSpec. */
interface yh : ExecutionContext

/** SpringSpec: damping ratio, stiffness, visibility threshold. */
class s24(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Any?) : yh

interface i34 : StateValue
interface zo2 : i34, MutableValue

class aw0(value: Float) : DpValue(value)

/** TwoWayConverter. */
class ui4(toVector: Function1<Any?, Any?>, fromVector: Function1<Any?, Any?>) : VectorConverter(toVector, fromVector)

/** Animatable; c is its value as State. */
class gg(initial: Any?, converter: VectorConverter, visibilityThreshold: Any?) : AnimationController(initial, converter, visibilityThreshold) {
    @JvmField val c: i34 = animation.valueHolder

    /** With a readable-build mapping, whose lambdas are placeholders: the Dp or Float converter, by the initial value. */
    constructor(initial: Any?, mapping: TwoWayMapping) : this(initial, if (initial is DpValue) un0.H else un0.F, null)
}

object hw4 {
    @JvmStatic fun C(value: Any?) = StateCell(value)
    @JvmStatic fun F(value: Any?, composer: Composer) = StateFactory.rememberUpdatedState(value, composer)
}

object lq4 {
    /** Visibility thresholds by converter: none is needed, as nothing animates. */
    @JvmField val a: Map<Any?, Any?> = emptyMap()
}

/** The channel of targets animate*AsState sends to. */
class i40(channel: Channel<Any?>) : Channel<Any?> by channel

/** Kind 5: the side effect that sends each new target. */
class m2(private val channel: i40, private val target: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = channel.trySend(target)
}

/** The launched effect: each target (the latest one queued) is animated to, then the listener gets the value. */
class hg(
    private val channel: i40, private val animatable: gg, private val spec: zo2, private val listener: zo2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : gg1 {
    @Suppress("UNCHECKED_CAST")
    override fun l(first: Any?, second: Any?): Any? = (follow as Function2<Any?, Any?, Any?>).invoke(this, second)

    @Suppress("UNCHECKED_CAST")
    private suspend fun follow() {
        for (target in channel) {
            val latest = channel.tryReceive().getOrNull() ?: target
            if (latest != animatable.valueState.value) {
                // Awaited inside the loop, unlike animate*AsState, which launches each animateTo
                // so that a newer target interrupts it.
                animatable.animateTo(latest, spec.value as ExecutionContext?)
                (listener.value as Function1<Any?, Any?>?)?.invoke(animatable.value)
            }
        }
    }

    private companion object {
        val follow: suspend (hg) -> Unit = { it.follow() }
    }
}
