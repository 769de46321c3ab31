// Stands in for the Modifier.Node that NodeFactory creates: it holds its callback.
package unnamed;

public final class ModifierNodeImpl extends ModifierNode {
    public Object callback;

    public ModifierNodeImpl(Object callback) { this.callback = callback; }
}
