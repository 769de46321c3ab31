// Stands in for Compose's ModifierNodeElement: a modifier element that creates and updates a Modifier.Node; as a Modifier it is accepted and ignored.
package unnamed;

public abstract class ModifierNodeElement extends Mod {
    public abstract ModifierNode createNode();

    public void updateNode(ModifierNode node) {}

    public void bindNode(ModifierNode node) { updateNode(node); }
}
