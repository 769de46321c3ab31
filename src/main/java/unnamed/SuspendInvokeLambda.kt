package unnamed

// Variant 0 emits the value wrapped in a FinishEvent, the other variants emit it as is.
suspend fun SuspendInvokeLambda(sink: EventSink, value: DelayAnimation, variant: Int): Any? {
    // Result is always Unit whatever variant ran; emit's own result is not returned.
    when (variant) {
        0 -> sink.emit(FinishEvent(value))
        1 -> sink.emit(value)
        else -> sink.emit(value)
    }
    return Unit
}
