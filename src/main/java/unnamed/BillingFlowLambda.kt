/*
 * A pointer-input suspend block with two behaviours, chosen by the kind byte that each secondary
 * constructor fixes. Kind 0 waits for the first down on the Initial pass and passes it, with the
 * stored gesture objects, to DownHandling.handleDown. Kind 1 runs a press-and-tap sequence: it
 * starts a press task, consumes the down, may run the press handler, waits for the up on the Main
 * pass, and then ends the press and may call the tap handler. The fields are typed Any? and are
 * cast back by kind, so each field must hold the type its constructor gave it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BillingFlowLambda private constructor(
    @JvmField val kind: Byte,
    @JvmField val downState: Any?,
    @JvmField val scope: Any?,
    @JvmField val pressHandler: GestureLambda,
    @JvmField val tapHandler: GestureLambda,
    @JvmField val pressScope: Any?,
) : suspend (PointerScope) -> Unit {

    constructor(
        state: GestureState,
        config: GestureConfig,
        callback: GestureCallback,
        listener: GestureListener,
        target: GestureTarget,
    ) : this(0, state, config, callback, listener, target)

    constructor(
        scope: CoroutineScope,
        pressHandler: PressHandler,
        tapHandler: TapHandler,
        pressScope: PressScope,
    ) : this(1, null, scope, pressHandler, tapHandler, pressScope)

    override suspend fun invoke(receiver: PointerScope) {
        when (kind.toInt()) {
            0 -> {
                val down = TapGestureSupport.awaitFirstDown(receiver, false, PointerPass.Initial)
                DownHandling.handleDown(
                    receiver,
                    down,
                    downState as GestureState,
                    scope as GestureConfig,
                    pressHandler as GestureCallback,
                    tapHandler as GestureListener,
                    pressScope as GestureTarget,
                )
            }

            else -> {
                val coroutineScope = scope as CoroutineScope
                val press = pressScope as PressScope
                // The press-start job is launched first so that each later task can be chained
                // after it through launchAfter with startJob.
                val startJob = coroutineScope.launch(block = PressStartTask(press, null, 0))
                val down = TapGestureSupport.awaitFirstDown(receiver)
                down.consume()
                val onPress = pressHandler as PressHandler
                // The press handler task is launched only when a real handler was supplied, not
                // the NoPressHandler sentinel.
                if (onPress !== TapGestureSupport.NoPressHandler) {
                    TapGestureSupport.launchAfter(coroutineScope, startJob, GestureTask(onPress, press, down, null, 26))
                }
                val up = TapGestureSupport.waitForUp(receiver, PointerPass.Main)
                // When waitForUp returns null, the press-end task gets 0 instead of 1 and the tap
                // handler is not called.
                if (up == null) {
                    TapGestureSupport.launchAfter(coroutineScope, startJob, PressEndTask(press, null, 0))
                } else {
                    up.consume()
                    TapGestureSupport.launchAfter(coroutineScope, startJob, PressEndTask(press, null, 1))
                    (tapHandler as TapHandler).invoke(PointerOffset(up.position))
                }
            }
        }
    }
}
