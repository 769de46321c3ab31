// Stands in for the node tracker's parts that TrackerHolder builds (its observer and the reporter of a tracked node): nothing reports here.
package unnamed

/** A node whose changes are tracked. */
interface TrackedNode

/** The holder's observer (a lambda merged by kind). */
class HolderObserver(@JvmField val holder: Any, @JvmField val kind: Byte)

/** Reports the tracked node to the holder. */
class NodeReporter(@JvmField val holder: Any, @JvmField val node: TrackedNode)
