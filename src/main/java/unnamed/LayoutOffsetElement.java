/*
 * Modifier element that creates a LayoutOffsetModifier holding an ElementState. On update it
 * replaces the existing node's state with its own. Equality and hashing depend only on that state,
 * because their other terms are constants.
 */
package unnamed;

final class LayoutOffsetElement extends ModifierNodeElement {
    public final ElementState modifierState;

    public LayoutOffsetElement(ElementState state) {
        this.modifierState = state;
    }

    @Override // unnamed.ModifierNodeElement
    public final ModifierNode createNode() {
        return new LayoutOffsetModifier(this.modifierState);
    }

    @Override // unnamed.ModifierNodeElement
    public final boolean equals(Object obj) {
        if (obj instanceof LayoutOffsetElement) {
            LayoutOffsetElement element = (LayoutOffsetElement) obj;
            if (!ComposeSupport.objectsEqual(element.modifierState, this.modifierState)) {
                return false;
            }
            StyleSpec style = SharedDefaults.DEFAULT_STYLE;
            // Compares the shared default style with itself, so once the states match the result
            // is true.
            if (style.equals(style)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // unnamed.ModifierNodeElement
    public final void updateNode(ModifierNode modifierNode) {
        LayoutOffsetModifier layoutOffsetModifier = (LayoutOffsetModifier) modifierNode;
        layoutOffsetModifier.state = this.modifierState;
    }

    @Override // unnamed.ModifierNodeElement
    public final int hashCode() {
        // Mixes the state hash with two fixed hashes of -1.0f, so equal states give equal hashes,
        // as equals requires.
        int hashCode = this.modifierState.hashCode() * 31;
        int hashCode2 = Float.hashCode(-1.0f) * 31;
        return (Float.hashCode(-1.0f) + hashCode2 + hashCode) * 31;
    }
}
