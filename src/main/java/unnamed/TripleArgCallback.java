package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * A Function3 over Object, with no members of its own.
 */
public interface TripleArgCallback extends Function3<Object, Object, Object, Object> {
}
