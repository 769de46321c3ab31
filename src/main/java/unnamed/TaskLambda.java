/*
 * Implements a single-argument callback whose behaviour depends on kind, with target as the
 * captured object that each branch casts to its own type. Branches 1, 3 and 5 receive a Throwable,
 * and only 5 uses it, as the cancellation cause. Every branch returns Unit except 2, which returns
 * a new MonetizationStore built from the Application target and the given scope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import android.app.Application;

// Holds several small callbacks; kind selects which one runs.
public final class TaskLambda implements Callback2 {
    public final byte kind;
    public Object target;

    /**
     * The target's type must match what the chosen kind casts it to, or invoke throws
     * ClassCastException.
     */
    public TaskLambda(Object capturedVar, byte kind) {
        this.kind = kind;
        this.target = capturedVar;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        Unit result = Unit.INSTANCE;
        switch (b) {
            case 0:
                ChannelSender channelSender = (ChannelSender) obj;
                ChannelSender.connect(channelSender, (ChannelReceiver) this.target, 0, 0);
                return result;
            case 1: {
                Throwable cause = (Throwable) obj;
                ((Cancellable) this.target).cancel();
                return result;
            }
            case 2:
                CoroutineScope taskScope = (CoroutineScope) obj;
                return new MonetizationStore((Application) this.target, taskScope);
            case 3: {
                Throwable cause = (Throwable) obj;
                ((PendingContinuation) this.target).resume(result);
                return result;
            }
            case 4:
                boolean booleanValue = (Boolean) obj;
                ToggleState toggleState = (ToggleState) this.target;
                // Checked because the no-argument constructor makes a kind-4 instance with a null
                // target, which then ignores the value.
                if (toggleState != null) {
                    toggleState.enabled = booleanValue;
                }
                return result;
            case 5: {
                Throwable cause = (Throwable) obj;
                DeferredHolder deferredHolder = (DeferredHolder) this.target;
                PendingContinuation continuation = deferredHolder.continuation;
                if (continuation != null) {
                    continuation.cancel(cause);
                }
                // Cleared even when it was already null, so the holder is reset and a later call
                // with this target does nothing.
                deferredHolder.continuation = null;
                return result;
            }
            default:
                float[] values = ((FloatArrayHolder) obj).values;
                Canvas2 canvas2 = (Canvas2) this.target;
                // The transform is applied only while the canvas is attached; otherwise the values
                // are dropped.
                if (canvas2.isAttached()) {
                    RenderRegistry.of(canvas2).applyTransform(canvas2, values);
                }
                return result;
        }
    }

    /**
     * Produces a kind-4 callback with a null target, handled by the null check in invoke.
     */
    public TaskLambda() {
        this.kind = (byte) 4;
    }
}
