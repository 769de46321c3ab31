package unnamed

/** The size fields' keyboard actions: 27 (width's Next) moves focus to the height field, 28 (height's Done) hides the keyboard. */
class BiCallback(@Suppress("UNUSED_PARAMETER") onValueChange: Callback2?, private val target: Any?, private val kind: Byte) : Callback2 {
    override fun invoke(value: Any?): Any {
        if (kind.toInt() == 27) (target as InputController).requestFocus() else (target as SizeHint?)?.hide()
        return Unit
    }
}
