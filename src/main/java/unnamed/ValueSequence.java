package unnamed;

import kotlin.sequences.Sequence;

/**
 * Any Sequence of objects under this name. It adds no members.
 */
public interface ValueSequence extends Sequence<Object> {
}
