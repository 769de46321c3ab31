package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Two suspend blocks sharing one class:
 * kind 0 hands [value] to the node's start handler,
 * kind 1 animates the holder's value towards [value] with the owner's animation spec.
 */
class DispatchSuspendLambda private constructor(
    val kind: Byte,
    val target: Any?,
    val value: Long,
    val owner: Any,
) {
    constructor(animationHolder: AnimationHolder, value: Long, specOwner: AnimationSpecOwner) :
        this(1, animationHolder, value, specOwner)

    constructor(animationHolder: AnimationHolder, value: Long, specOwner: AnimationSpecOwner, completion: Continuation<*>?) :
        this(animationHolder, value, specOwner)

    /**
     * Kind 0 leaves target null and keeps the node in owner, so that branch never reads target.
     */
    constructor(node: DragStartNode, value: Long) : this(0, null, value, node)

    suspend operator fun CoroutineScope.invoke() {
        // The private primary constructor ties each kind to its field types, so both casts below
        // match. Any kind other than 0 animates.
        when (kind.toInt()) {
            0 -> (owner as DragStartNode).onStart.invoke(this, PackedOffset(value))
            else -> {
                (target as AnimationHolder).animatedValue
                    .animateTo(TargetValue(value), (owner as AnimationSpecOwner).animationSpec)
                    .endReason
            }
        }
    }
}
