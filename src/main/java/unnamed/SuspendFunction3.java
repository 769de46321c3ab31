package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A Function3 over Object arguments and result, with no members of its own.
 */
public interface SuspendFunction3 extends Function3<Object, Object, Object, Object> {
}
