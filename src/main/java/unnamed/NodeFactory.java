/*
 * A modifier element that creates a ModifierNodeImpl holding a callback. When a node is rebound,
 * the element's current callback is copied onto that existing node.
 */
package unnamed;

final class NodeFactory extends ModifierNodeElement {
  public final ScopeProvider callback;

  public NodeFactory(ScopeProvider callback) {
    this.callback = callback;
  }

  /**
   * Create an instance of the {@link ModifierNode} this element represents.
   */
  @Override
  public final ModifierNode createNode() {
    return new ModifierNodeImpl(callback);
  }

  @Override
  public final void bindNode(ModifierNode node) {
    ((ModifierNodeImpl) node).callback = callback;
  }

  @Override
  public final int hashCode() {
    return callback.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NodeFactory)) {
      return false;
    }
    NodeFactory other = (NodeFactory) obj;
    // Compares callback references, so elements that are equal share one callback object and
    // therefore get the same hashCode.
    return callback == other.callback;
  }
}
