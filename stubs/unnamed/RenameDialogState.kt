// Stands in for Jetpack Compose's mutableStateOf and TextFieldValue under the names the rename dialog gives them.
package unnamed

object ObservableValues {
    @JvmStatic fun of(value: Any?): MutableValue = StateCell(value)
}

class TextInput(mask: Int, selection: Long, text: String) : TextValue(mask, selection, text)
