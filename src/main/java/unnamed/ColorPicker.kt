package unnamed

/** The colour picker's remembered states: kind 6 whether the custom entry is open, kind 7 the custom colour (packed, or null). */
class StateInitializer(@JvmField val kind: Byte) : Function0<Any?> {
    /**
     * Kind 6 starts closed (false). Every other kind, 7 included, starts with no colour (null).
     */
    override fun invoke(): Any? = StateCell(if (kind.toInt() == 6) false else null)
}

/** The custom option: its label and the custom colour, if one was entered. */
data class ColorOption(@JvmField val label: String, @JvmField val color: ColorValue?)

/** The colour picker dialog's content: one choice per colour, then the custom option, which opens a hex entry. */
class ColorPickerContent(
    private val customOpen: MutableStateHolder, private val onColorSelected: Function1<Any?, Any?>, private val customColor: MutableStateHolder,
    private val option: MutableStateHolder, private val colors: List<*>, private val selected: ColorValue?, private val enabled: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Ui.linear(c, true, null) {
            for (color in colors) choice(c, color as ColorValue, null)
            val custom = option.getValue() as ColorOption
            // The custom colour becomes a choice only after one has been entered.
            if (custom.color != null) choice(c, custom.color, custom.label)
            // A null state counts as closed, so the first press opens the entry.
            Ui.button(c, { customOpen.setValue(customOpen.getValue() != true) }, enabled, null) { Ui.text(c, custom.label, null) }
            if (customOpen.getValue() == true) {
                Ui.field(c, "", { text: Any? -> enter(text.toString(), custom.label) }, enabled, null, "#RRGGBB")
            }
        }
        return Unit
    }

    private fun choice(c: Composer, color: ColorValue, label: String?) {
        // The ARGB int is masked to its low 24 bits, so alpha never shows. Opaque red 0xFFFF0000
        // reads "#FF0000".
        val name = label ?: String.format("#%06X", ColorValue.toArgb(color.value) and 0xFFFFFF)
        Ui.button(c, { onColorSelected.invoke(color) }, enabled, null) {
            Ui.text(c, if (color == selected) "✓ $name" else name, null, color = color.value)
        }
    }

    private fun enter(text: String, label: String) {
        // Only exactly six hex digits, after trimming and with or without a leading '#', are
        // accepted. Anything else returns at once and leaves the entry open.
        val rgb = Regex("#?([0-9A-Fa-f]{6})").matchEntire(text.trim())?.groupValues?.get(1) ?: return
        // The colour is forced fully opaque: "1a2b3c" becomes 0xFF1A2B3C.
        val color = ColorValue(ColorValue.argb(0xFF000000.toInt() or rgb.toInt(16)))
        // Both states are stored and the entry closed before the colour is reported.
        customColor.setValue(color.value)
        option.setValue(ColorOption(label, color))
        customOpen.setValue(false)
        onColorSelected.invoke(color)
    }
}

/** A selectable entry's icon and label. */
class EntryIcon(@JvmField val image: Any?, @JvmField val label: String?)

/** A selectable entry's content: its icon and label, the label bold when selected. */
class EntryContent(private val selected: Boolean, private val modifier: UiModifier?, private val icon: EntryIcon) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        Ui.linear(c, false, modifier) {
            Ui.image(c, icon.image, icon.label, null)
            Ui.text(c, icon.label, null, weight = if (selected) TextWeight.BOLD else null)
        }
        return Unit
    }
}
