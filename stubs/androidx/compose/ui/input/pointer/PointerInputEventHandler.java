// Stands in for Compose's PointerInputEventHandler: a suspend handler run in a pointer input scope; no pointer events reach it here.
package androidx.compose.ui.input.pointer;

import kotlin.coroutines.Continuation;
import unnamed.ImageSource2;

public interface PointerInputEventHandler {
    Object invoke(ImageSource2 scope, Continuation continuation);
}
