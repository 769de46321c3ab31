package unnamed

// Variant 0: animator is the FloatAnimator, first the MotionSpec, second the callback run afterwards.
// Other variants: first is the MutableValue holding the pending value, second the optional EventSink.
suspend fun StateUpdateLambda(animator: Any?, enabled: Boolean, first: Any?, second: Any?, variant: Int): Any? {
    if (variant == 0) {
        val target = if (enabled) 1.0f else 0.0f
        (animator as FloatAnimator).animateTo(target, first as MotionSpec)
        (second as ScopeProvider).invoke()
        return Unit
    }
    val owner = first as MutableValue
    // With nothing pending there is nothing to emit, and owner.value is left as is.
    val value = owner.value as DelayAnimation? ?: return Unit
    val sink = second as EventSink?
    val event: Event = if (enabled) FinishEvent(value) else AbortEvent(value)
    if (sink != null) {
        sink.emit(event)
    }
    // Cleared even when sink is null, so a later call finds nothing pending and emits nothing.
    owner.value = null
    return Unit
}
