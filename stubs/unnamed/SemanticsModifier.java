// Stands in for Compose's SemanticsModifierNode.
package unnamed;

public interface SemanticsModifier {
    boolean mergesDescendants();

    void applySemantics(SemanticsReceiver receiver);
}
