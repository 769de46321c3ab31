/*
 * Holds a callback and passes it to a StateModifierNode, setting it when the node is created and
 * reassigning it on update.
 */
package unnamed;

final class StateNodeElement extends NodeElement {
   public final Callback2 source;

   public StateNodeElement(Callback2 source) {
      this.source = source;
   }

   @Override
   public final ElementNode create() {
      StateModifierNode node = new StateModifierNode();
      node.source = this.source;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      // Equality compares the callback by reference, so equal but distinct callbacks count as
      // different.
      return this == other || other instanceof StateNodeElement && this.source == ((StateNodeElement)other).source;
   }

   @Override
   public final void update(ElementNode node) {
      ((StateModifierNode) node).source = this.source;
   }

   @Override
   public final int hashCode() {
      return this.source.hashCode();
   }
}
