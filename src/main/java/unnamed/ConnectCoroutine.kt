/*
 * Runs one of three suspend actions chosen by the mode byte. Modes 0 and 1 write the boolean flag
 * into the preference store behind a SettingsRepository, using a FlagUpdate built with byte 1 or
 * 2. Mode 2 copies the current selection of a SelectionManager to its clipboard and, when flag is
 * set, first collapses that selection to its end. invoke builds a fresh instance through create
 * and starts it with Unit. The started field records that the first step ran, so a later resume
 * only checks the step's result and finishes with Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ConnectCoroutine(val target: Any?, val flag: Boolean, completion: Continuation<Any?>?, val mode: Byte) :
    SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {

    // Resume point of the state machine.
    var started: Boolean = false

    /**
     * All three branches do the same thing: build a copy bound to the caller's continuation and
     * run its first step with Unit as the input.
     */
    override fun invoke(scopeArg: Any?, continuationArg: Any?): Any? {
        val mode = this.mode
        val unit = UnitValue.INSTANCE
        val scope = scopeArg as CoroutineScope
        val continuation = continuationArg as Continuation<Any?>
        return when (mode.toInt()) {
            0 -> (create(continuation, scope) as ConnectCoroutine).invokeSuspend(unit)
            1 -> (create(continuation, scope) as ConnectCoroutine).invokeSuspend(unit)
            else -> (create(continuation, scope) as ConnectCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * The value argument is ignored. target is cast to SettingsRepository for modes 0 and 1 and to
     * SelectionManager otherwise, so a target of the wrong type throws ClassCastException here.
     */
    override fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val mode = this.mode
        val flag = this.flag
        val target = this.target
        return when (mode.toInt()) {
            0 -> ConnectCoroutine(target as SettingsRepository, flag, continuation, 0.toByte())
            1 -> ConnectCoroutine(target as SettingsRepository, flag, continuation, 1.toByte())
            else -> ConnectCoroutine(target as SelectionManager, flag, continuation, 2.toByte())
        }
    }

    /**
     * o is the outcome of the step being resumed; throwOnFailure rethrows it when it holds a
     * failure, so an error from the store or clipboard surfaces from this call.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val mode = this.mode
        val flag = this.flag
        var state: Any? = COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        val target = this.target
        var selectedText: RichText? = null
        when (mode.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(o)
                } else {
                    ResultUtil.throwOnFailure(o)
                    val store = (target as SettingsRepository).store
                    // started is set before the update is issued, so a resume after a suspension
                    // takes the first branch and does not write the flag a second time.
                    this.started = true
                    val preferences = store.source as PreferenceStore
                    val update = FlagUpdate(flag, null, 1.toByte())
                    // When the store suspends, COROUTINE_SUSPENDED goes back to the caller. The
                    // store later resumes this object, and invokeSuspend then returns Unit from
                    // the started branch.
                    if (preferences.update(UpdateTransform(update, null, 1.toByte()), this) === state) {
                        return state
                    }
                }
                state = unit
                return state
            }
            1 -> {
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(o)
                } else {
                    ResultUtil.throwOnFailure(o)
                    val store = (target as SettingsRepository).store
                    this.started = true
                    val preferences = store.source as PreferenceStore
                    // Differs from mode 0 only in the byte given to FlagUpdate; the transform byte
                    // stays 1.
                    val update = FlagUpdate(flag, null, 2.toByte())
                    if (preferences.update(UpdateTransform(update, null, 1.toByte()), this) === state) {
                        return state
                    }
                }
                state = unit
                return state
            }
            else -> {
                val manager = target as SelectionManager
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorUtil.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultUtil.throwOnFailure(o)
                } else {
                    ResultUtil.throwOnFailure(o)
                    // A collapsed selection yields no text, so selectedText stays null, nothing is
                    // copied and the step ends with Unit.
                    if (!TextRanges.isCollapsed(manager.value().selection)) {
                        selectedText = TextValues.selectedText(manager.value())
                        if (flag) {
                            // Collapse the selection to its end after copying.
                            val end = TextRanges.max(manager.value().selection)
                            val collapsed = SelectionManager.createValue(manager.value().text, Ranges.of(end, end))
                            manager.valueListener.accept(collapsed)
                            // The new value is pushed through valueListener before the handles are
                            // hidden.
                            manager.setHandleState(HandleState.None)
                        }
                    }
                    if (selectedText != null) {
                        val clipboard = manager.clipboard
                        // With no clipboard the text is dropped, although the selection may
                        // already have been collapsed above.
                        if (clipboard != null) {
                            val clip = ClipConversions.toClipContent(selectedText)
                            this.started = true
                            (clipboard as PlatformClipboard).setClip(clip)
                            if (unit === state) {
                                return state
                            }
                        }
                    }
                }
                // Reached after a resume, and also when nothing was copied or the clip was set
                // without suspending.
                state = unit
                return state
            }
        }
    }
}
