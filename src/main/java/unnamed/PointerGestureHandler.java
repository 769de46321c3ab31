/*
 * Pointer input handler that runs drag and tap detection for one pointer scope inside a coroutine
 * scope. invoke builds a drag block from the captured scope, pointer state and gesture callback,
 * and a tap lambda from onTap. Both go to a resumable coroutine started through
 * ComposeUtils.coroutineScope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final MutableValue pointerState;
    public final GestureCallback onGesture;
    public final MutableValue onTap;

    public PointerGestureHandler(CoroutineScope coroutineScope, MutableValue pointerState, GestureCallback onGesture, MutableValue onTap) {
        this.scope = coroutineScope;
        this.pointerState = pointerState;
        this.onGesture = onGesture;
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(ImageSource2 imageSource2, Continuation continuation) {
        GestureCallback onGesture = this.onGesture;
        CoroutineScope coroutineScope = this.scope;
        MutableValue pointerState = this.pointerState;
        DragGestureBlock dragBlock = new DragGestureBlock(coroutineScope, pointerState, onGesture, null);
        MutableValue onTap = this.onTap;
        ValueLambda tapLambda = new ValueLambda(onTap, (byte) 10);
        GestureConfig gestureConfig = GestureConstants.DEFAULT;
        PointerScopeHolder scopeHolder = new PointerScopeHolder(imageSource2);
        // Runs the gesture coroutine in a child scope tied to this continuation.
        Object result = ComposeUtils.coroutineScope(new ResumableCoroutine(imageSource2, dragBlock, tapLambda, scopeHolder, null, (byte) 7), continuation);
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any non-suspended result becomes Unit. A suspension marker is returned so the caller
        // suspends.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
