/*
 * Holds one animatable float and maps the type of each requested target to one of three target
 * floats, with `startValue` for anything else. `animateTo` animates toward the request, and
 * `animateToLast` jumps straight to the most recent request. Both record the applied target in
 * `finally`.
 */
package unnamed

/**
 * Animates a value towards the target that belongs to the current [hv1].
 * */
class Smoother(
    var startValue: Float,
    var targetValueA: Float,
    var targetValueB: Float,
    var targetValueC: Float,
) {

    val animatable = gg(FloatValue(startValue), MaterialUiUtils.dpConverter)
    /**
     * `currentTarget` is the last target that was applied, and `lastTarget` is the last one
     * requested.
     */
    var currentTarget: hv1? = null
    var lastTarget: hv1? = null
    suspend fun animateTo(f: hv1?) {
        val target = when (f) {
            is DelayAnimation -> targetValueA
            is LinearAnimation -> targetValueB
            is SnapAnimation -> targetValueC
            else -> startValue
        }
        // This is set before the early return, so `animateToLast` sees the request even when no
        // animation ran.
        lastTarget = f

        try {
            // Already at the target.
            if (FloatValue.valuesEqual((animatable.valueState.value as Dp).value, target)) return
            // This receives both the previous and the new target, and `finally` then records `f`
            // even on an early return or cancellation.
            AnimationRunner.runAnimation(animatable, target, currentTarget, f)
        } finally {
            currentTarget = f
        }
    }

    suspend fun animateToLast() {
        val target = when (lastTarget) {
            is DelayAnimation -> targetValueA
            is LinearAnimation -> targetValueB
            is SnapAnimation -> targetValueC
            else -> startValue
        }
        // Already at the target.
        if (FloatValue.valuesEqual((animatable.valueState.value as Dp).value, target)) return

        try {
            animatable.snapTo(FloatValue(target))
        } finally {
            currentTarget = lastTarget
        }
    }


}
