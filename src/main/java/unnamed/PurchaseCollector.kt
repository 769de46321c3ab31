/*
 * Runs an endless pointer-event loop for a hover handler, reading each event on the main pass.
 * When the first change has pointer type 2, event type 4 launches a HoverEnterBlock on scope and
 * type 5 calls exit on the handler. started acts as the resume flag, and pass and eventScope are
 * written back before every awaitEvent so a resumed call can carry on. invoke clones through
 * create with the PointerScope, starts the loop and always reports suspension.
 */
package unnamed

import kotlin.coroutines.Continuation

class PurchaseCollector(
    @JvmField val scope: CoroutineScope,
    @JvmField val eventsHandler: HoverController,
    zi: Continuation<Any?>
) : RestrictedSuspendBlock(2, zi), BinaryCallable {
    lateinit var pass: PointerPass
    @JvmField var started: Boolean = false
    /**
     * Holds the PointerScope received through create.
     */
    @JvmField var eventScope: Any? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        val a = o as PointerScope
        (create(o1 as Continuation<Any?>, a) as PurchaseCollector).invokeSuspend(UnitValue.INSTANCE)
        return SuspendMarker.COROUTINE_SUSPENDED
    }

    /**
     * Only scope and handler carry over, so the new instance starts with started false.
     */
    override fun create(zi: Continuation<Any?>, w: Any?): Continuation<Any?> {
        val ex1 = PurchaseCollector(scope, eventsHandler, zi)
        ex1.eventScope = w
        return ex1
    }

    // Awaits pointer events on the main pass without end.
    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        val v = this.started
        val u: PointerPass
        val w: PointerScope
        var mk: Any
        if (v) {
            if (!v) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            u = this.pass
            w = this.eventScope as PointerScope
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            w = this.eventScope as PointerScope
            u = PointerPass.Main
            this.eventScope = w
            this.pass = u
            this.started = true
            result = w.awaitEvent(u, this)
            mk = SuspendMarker.COROUTINE_SUSPENDED
            if (result === mk) {
                return mk
            }
        }
        // Each turn handles one event and then awaits the next; the loop exits only when
        // awaitEvent suspends, and then it returns the marker.
        do {
            val t = result as PointerEventInfo
            // Only the first change's pointer type is checked.
            if ((t.changes[0] as PointerChange).pointerType == 2) {
                val f = t.type
                val y = this.eventsHandler
                if (f == 4) {
                    val yw1 = HoverEnterBlock(y, null, 2.toByte())
                    Tasks.launch(this.scope, null, yw1, 3)
                } else if (f == 5) {
                    y.exit()
                }
            }
            this.eventScope = w
            this.pass = u
            this.started = true
            result = w.awaitEvent(u, this)
            mk = SuspendMarker.COROUTINE_SUSPENDED
        } while (result !== mk)
        return mk
    }
}
