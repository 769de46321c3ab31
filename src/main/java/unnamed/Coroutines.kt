/*
 * Holds three shared marker values and two helpers: runWithDelay runs a ScrollByBlock under a
 * policy and returns the counter's packed value, and createFlow wraps its arguments in a
 * ScrollElement.
 */
package unnamed

object Coroutines {
    val empty = PlaceholderValue()
    val modeTwo = TaggedCallback(2)
    val modeOne = TaggedConstant(1)

    suspend fun runWithDelay(policy: DelayPolicy, timeoutMillis: Long): TimeoutArg {
        val counter = Counter()
        val block = ScrollByBlock(policy, timeoutMillis, counter, null)
        policy.execute(Priority.Default, block)
        // The counter is read after execute returns, so it holds whatever value the block left in
        // it.
        val result = policy.pack(counter.value)
        return TimeoutArg(result)
    }

    fun createFlow(
        state: ScrollableSource,
        orientation: Orientation,
        enabled: Boolean,
        reverse: Boolean,
        interactionSource: InteractionHandle,
    ): ModifierElement {
        return ScrollElement(state, orientation, enabled, reverse, interactionSource)
    }
}
