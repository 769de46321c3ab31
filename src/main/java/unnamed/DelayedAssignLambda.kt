/*
 * After the default interval, emits the value, then stores it in width for variant 0, else in
 * alternateValue.
 */
package unnamed

suspend fun DelayedAssignLambda(target: PressDelayTarget, sink: EventSink, value: DelayAnimation, variant: Int): Any? {
    Timing.delay(DelayDefaults.interval)
    sink.emit(value)
    if (variant == 0) {
        target.width = value
    } else {
        target.alternateValue = value
    }
    return Unit
}
