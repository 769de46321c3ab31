// Stands in for Compose's LayoutModifierNode base: a node that would measure its child.
package unnamed;

public abstract class LayoutModifierBase extends ModifierNode implements LayoutNodeModifier {
    public LayoutModifierBase(byte kind) {}
}
