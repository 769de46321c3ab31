// Stands in for Compose's modifier factories (size, fill, padding, insets, clip, background, graphics layer) under the code's readable names.
package unnamed

object SizeModifiers {
    @JvmField val FILL_MAX_SIZE = FillModifier()
    /**
     * Returns modifier unchanged; Compose's fillMaxWidth adds a fill.
     */
    @JvmStatic fun fillMaxWidth(modifier: UiModifier, fraction: Float): UiModifier = modifier
}

object Paddings {
    @JvmStatic fun symmetric(modifier: UiModifier, horizontal: Float, vertical: Float, mask: Int): UiModifier =
        modifier.then(PaddingMod(horizontal, vertical, horizontal, vertical))
}

object InsetsModifiers {
    @JvmStatic fun windowInsetsPadding(modifier: UiModifier, insets: Any?): UiModifier = modifier
}

object LayerModifiers {
    @JvmField val DEFAULT: Any? = null
    @JvmStatic fun apply(modifier: UiModifier, spec: Any?): UiModifier = modifier
    @JvmStatic fun layer(modifier: UiModifier, alpha: Float = 1f, clip: Boolean = false): UiModifier = modifier
}
