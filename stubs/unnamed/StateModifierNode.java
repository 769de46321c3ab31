// Stands in for the Modifier.Node that StateNodeElement creates: it holds its source callback.
package unnamed;

public final class StateModifierNode extends ElementNode {
    public Object source;
}
