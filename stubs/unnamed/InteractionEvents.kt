// Stands in for Compose's Interaction kinds: a press, hover, focus or drag start, and the end that names it.
package unnamed

typealias InteractionEvent = UserInteraction

class PressStart(@JvmField val pressPosition: Long) : PressInteraction
class PressRelease(@JvmField val press: PressStart) : PressInteraction
class PressCancel(@JvmField val press: PressStart) : PressInteraction

class HoverEnter : HoverInteraction
class HoverExit(@JvmField val enter: HoverEnter) : HoverInteraction

class FocusIn : UserInteraction
class FocusOut(@JvmField val focus: FocusIn) : UserInteraction

class DragStart : UserInteraction
class DragStop(@JvmField val start: DragStart) : UserInteraction
class DragCancel(@JvmField val start: DragStart) : UserInteraction

typealias PressStarted = PressStart
typealias PressReleased = PressRelease
typealias PressCancelled = PressCancel
typealias HoverEntered = HoverEnter
typealias HoverExited = HoverExit
typealias FocusGained = FocusIn
typealias FocusLost = FocusOut
typealias ActiveStart = DragStart
typealias ActiveEnd = DragStop
