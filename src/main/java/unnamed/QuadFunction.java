/*
 * Function4 over plain Objects, with invoke's four parameters named for pointer input handling.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public interface QuadFunction extends Function4<Object, Object, Object, Object, Object> {
    Object invoke(Object coroutineScope, Object pointerInputChange, Object pointerInputChange2, Object offset);
}
